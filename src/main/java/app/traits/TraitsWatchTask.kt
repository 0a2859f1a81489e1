package app.traits

import androidx.lifecycle.j1_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The job the app runs while a user is signed in (MainApplication at start, DeviceManager on
 * login); AppDirector.logout cancels it through [holder]'s l0 slot. [holder] is AppDirector's
 * uiScope, built in the component as j1_2(scope, backgroundTaskRunner, taskRunner): Y is the
 * scope the job is launched on, Z and k0 the two runners; [kind] selects the job:
 * - 1: runs both runners side by side until the job is cancelled.
 * [completion] is the continuation of the launch (callers pass null). pn.a0_2.z calls it with the
 * scope and the continuation.
 */
class TraitsWatchTask(
    val holder: j1_2,
    val completion: Continuation<Any?>?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return suspend { run() }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun run() {
        when (kind) {
            1 -> coroutineScope {
                val backgroundTaskRunner = holder.Z as suspend () -> Unit
                val taskRunner = holder.k0 as suspend () -> Unit
                launch { backgroundTaskRunner() }
                launch { taskRunner() }
            }
            else -> throw AssertionError(kind)
        }
    }
}
