package pointer

import androidx.compose.ui.input.pointer.PointerEvent

/**
 * Whether no pointer of [event] is down any more: every change in it is released (or the event
 * holds no pointers). A press-tracking loop reports the opposite, "still pressed".
 */
fun checkPointerEvent(event: PointerEvent): Boolean = event.changes.all { !it.pressed }
