package app.message.update

import app.message.DalnoraUnusableMessage
import kotlin.coroutines.Continuation

/**
 * The suspend block a Dalnora-unusable message maintainer runs in the app scope. Kind 0 stores the
 * new [message] through [scope] (its writeUnusable); no caller uses another kind.
 */
class UnusableMessageUpdateContinuation(
    private val scope: UnusableMessageUpdateScope,
    private val message: DalnoraUnusableMessage,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) {
    suspend fun invoke() {
        when (kind) {
            0 -> scope.writeUnusable(message)
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
