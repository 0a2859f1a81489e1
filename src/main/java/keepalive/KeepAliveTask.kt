package keepalive

import app.keepalive.KeepAliveStartCoroutine
import app.keepalive.KeepAliveStarter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * One of the three jobs MainApplication launches on the keep-alive starter's application scope at
 * start; [kind] selects which:
 * - 0: follows the tracker state and hands each value to the starter (runs while the state flow
 *   emits).
 * - 1: starts the keep-alive service two seconds after app start.
 * - 2: reacts to changes of the granted permissions.
 * [completion] is the continuation of the launch; callers pass null. The launch calls it as a
 * suspend block on its scope (pn.a0_2.z takes it as a two-argument function: the scope and the
 * continuation).
 */
class KeepAliveTask(
    val keepAliveStarter: KeepAliveStarter,
    val completion: Continuation<Any?>?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return suspend { run(scope as CoroutineScope) }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun run(scope: CoroutineScope) {
        val coroutine = KeepAliveStartCoroutine(keepAliveStarter)
        when (kind) {
            0 -> coroutine.awaitStateChanges()
            1 -> coroutine.startAfterDelay()
            2 -> coroutine.collectPermissionState()
            else -> throw AssertionError(kind)
        }
    }
}
