package app.message.update

import app.message.EmptyBatteryMessage
import kotlin.coroutines.Continuation

/**
 * The suspend block the empty-battery message maintainer runs in the app scope. Kind 0 stores the
 * new [message] through [updater] (its writeEmptyBattery); no caller uses another kind.
 */
class EmptyBatteryUpdateContinuation(
    private val updater: EmptyBatteryUpdater,
    private val message: EmptyBatteryMessage,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) {
    suspend fun invoke() {
        when (kind) {
            0 -> updater.writeEmptyBattery(message)
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
