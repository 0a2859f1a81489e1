package app.model6

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The override countdown the state collector starts on PairingOverride (one at a time, in
 * PairingViewModel.retryJob): once a second the OverrideStep shown gets one second less, down to
 * zero, keeping its shake flag; ticks outside an OverrideStep change nothing. Kind 0 is the only
 * one built.
 */
class RetryTimerJob(val owner: PairingViewModel, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(1.seconds)
            val current = owner.uiState.value as? LocatedDeviceInfo ?: continue
            val step = current.step as? OverrideStep ?: continue
            if (step.timeout <= 1.seconds) {
                owner.uiState.value = current.copy(step = step.copy(timeout = kotlin.time.Duration.ZERO))
                return
            }
            owner.uiState.value = current.copy(step = step.copy(timeout = step.timeout - 1.seconds))
        }
    }
}
