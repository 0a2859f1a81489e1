package app.keepalive

import kotlinx.coroutines.flow.FlowCollector
import net.dalnora.app.analytics.firebase.AppLifecycleEventsLogger.StartAttemptOrigin

/**
 * Hands the values of KeepAliveStartCoroutine's flows to the starter; [kind] selects the flow:
 * - 0: each signal of the push-message query state is a start attempt from a received push message.
 * - 1: each change of the granted permissions is a start attempt after permissions were granted.
 * Repeated attempts are fine: the starter's own state check stops duplicate starts.
 */
class KeepAliveStarterCollector(
    private val keepAliveStarter: KeepAliveStarter,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> keepAliveStarter.startKeepAliveService(
                origin = StartAttemptOrigin.PushMessageReceived,
                isFirstTry = true,
            )
            else -> keepAliveStarter.startKeepAliveService(
                origin = StartAttemptOrigin.PermissionsGranted,
                isFirstTry = true,
            )
        }
    }
}
