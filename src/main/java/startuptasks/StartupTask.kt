package startuptasks

import app.analytics4.EventLogger
import config.UpdateRemoteConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A job MainApplication launches on the app scope at start; [kind] selects which:
 * - 0: updates the remote configuration once at app start (the periodic UpdateRemoteConfigWorker
 *   waits 16 hours before its first run). A failed update is left to that worker.
 * [eventLogger] is the analytics logger the component gives the start; [completion] is the
 * continuation of the launch (callers pass null). pn.a0_2.z calls it with the scope and the
 * continuation.
 */
class StartupTask(
    val configRepository: UpdateRemoteConfig,
    val eventLogger: EventLogger,
    val completion: Continuation<Any?>?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return suspend { run() }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun run() {
        when (kind) {
            0 -> configRepository.updateConfiguration()
            else -> throw AssertionError(kind)
        }
    }
}
