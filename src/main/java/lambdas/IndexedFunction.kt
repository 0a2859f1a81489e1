package lambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import app.quirks.UiHelpers
import app.share.SharingInfo
import share.ShareStatus

/**
 * A function of one argument whose work is chosen by [kind]:
 * - 7: the sharing list's items (its argument is the LazyListScope): one UiHelpers.memberRow per
 *   participant of [first] (the SharingInfo), with the screen's status [second] and the remove
 *   callback [third].
 */
class IndexedFunction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?) {
        when (kind) {
            7 -> {
                val participants = (first as SharingInfo).participants
                val status = second as ShareStatus
                val onRemoveShareClick = third as (Any?) -> Unit
                (argument as LazyListScope).items(participants.size) { index ->
                    UiHelpers.memberRow(participants[index], status, onRemoveShareClick, null, s.of(currentComposer), 0)
                }
            }
            else -> throw AssertionError(kind)
        }
    }
}
