package app.deferred

import app.dalnora.connection.DeviceManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A block DeviceManager launches on its scope; [kind] selects which:
 * - 29: after a model reload: brings the app's components (the home-screen widgets) up to date
 *   with the reloaded model (DeviceManager.notifyAppComponents).
 * pn.a0_2.y calls it with the scope and the continuation of the launch.
 */
class DeferredRunnable(
    @JvmField val manager: DeviceManager,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return suspend { run() }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private fun run() {
        when (kind) {
            29 -> manager.notifyAppComponents()
            else -> throw AssertionError(kind)
        }
    }
}
