package app.schedule

import app.core2.AppDependencies
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.awaitCancellation

/**
 * The quick-pair notification job DeviceManager starts on login in [owner]'s scope and keeps in
 * owner.job (the QuickPairManager; logout cancels it). [completion] is the continuation of the
 * launch (callers pass null); pn.a0_2.z calls it with the scope and the continuation. [kind]:
 * - 8: the signed-in quick-pair job. No file shows what it schedules, so it holds the job open
 *   until it is cancelled.
 */
class ScheduleNotificationsTask(
    val owner: AppDependencies,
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
            8 -> awaitCancellation()
            else -> throw AssertionError(kind)
        }
    }
}
