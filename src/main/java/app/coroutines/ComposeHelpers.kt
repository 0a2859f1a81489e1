package app.coroutines

import app.gesture2.PointerEvent

/**
 * Helpers of the gesture state machines.
 */
object ComposeHelpers {
    /**
     * True when the pointer [pointerId] is up in [event]: its change is not pressed, or the event
     * has no change for it.
     */
    @JvmStatic
    fun matchesTarget(event: PointerEvent, pointerId: Long): Boolean {
        val change = event.changes.firstOrNull { it.id == pointerId }
        return change?.pressed != true
    }
}
