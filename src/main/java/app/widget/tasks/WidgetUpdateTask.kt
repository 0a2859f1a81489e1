package app.widget.tasks

import app.widget.WidgetUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A job DeviceManager launches on the widget updater's scope; [kind] selects which:
 * - 13: refreshes the app widgets after a change of the dalnoras' state
 *   (DeviceManager.notifyAppComponents).
 * [completion] is the continuation of the launch (callers pass null). pn.a0_2.z calls it with the
 * scope and the continuation.
 */
class WidgetUpdateTask(
    val updater: WidgetUpdater,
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
            13 -> updater.update()
            else -> throw AssertionError(kind)
        }
    }
}
