package lifecycletasks

import app.keepalive.KeepAliveStarter
import app.logging.Logger2
import app.ui.util.logEventWithParams
import exit.UserRequestedAppExit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A job MainApplication launches on the keep-alive starter's application scope when it finds a
 * user-requested exit newer than the last one handled; [kind] selects the job:
 * - 17: reports [exit] through the keep-alive starter's analytics, as the
 *   "app_user_requested_exit" event with its sub-reason (the event MainApplication logs for exit
 *   records). MainApplication stores the exit time right after the launch, so each exit is
 *   reported once.
 * [completion] is the continuation of the launch (callers pass null). pn.a0_2.z calls it with the
 * scope and the continuation.
 */
class ExitReportTask(
    val keepAliveStarter: KeepAliveStarter,
    val exit: UserRequestedAppExit,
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
            17 -> {
                if (Logger2.isLoggable(4)) {
                    Logger2.logTagged(4, "Lifecycle", "Reporting user requested exit: $exit")
                }
                keepAliveStarter.analytics.firebaseAnalytics.logEventWithParams(
                    "app_user_requested_exit",
                    Pair("sub_reason", exit.subReason.toString()),
                )
            }
            else -> throw AssertionError(kind)
        }
    }
}
