package app.dispatch

import app.dalnora.connection.DeviceManager
import events.Event
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A block DeviceManager launches on its scope; [kind] selects which:
 * - 5: posts [event] (a connection or charging event of a dalnora) on the manager's event bus,
 *   off the caller's thread (DeviceManager.postEvent).
 * pn.a0_2.y calls it with the scope and the continuation of the launch.
 */
class DeferredCall(
    @JvmField val kind: Int,
    @JvmField val manager: DeviceManager,
    @JvmField val event: Event,
) : (Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return suspend { run() }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private fun run() {
        when (kind) {
            5 -> manager.eventBus.post(event)
            else -> throw AssertionError(kind)
        }
    }
}
