package lambdas

import share.Removing
import share.ShareFailed
import share.ShareViewState

/**
 * An action with three bound values; [kind] picks what invoking it does:
 * - 12: retry on the sharing screen's error dialog. [first] is the ShareViewState: when its
 *   failed action was a removal, [third] (the remove-confirm callback) runs again, else [second]
 *   (create the share code).
 */
class IndexedAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            12 -> {
                val status = (first as ShareViewState).status
                if (status is ShareFailed && status.failed is Removing) {
                    (third as () -> Unit).invoke()
                } else {
                    (second as () -> Unit).invoke()
                }
            }
            else -> throw AssertionError(kind)
        }
    }
}
