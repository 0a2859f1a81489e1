package app.geometry

import androidx.compose.ui.geometry.Offset
import draganddrop.DragEventData

/** Positions of input events in the coordinates of the root view. */
object CoordinatesUtil {
    /** Where [event] happened, relative to the root of the view that received it. */
    @JvmStatic
    fun positionOf(event: DragEventData): Offset = Offset(event.dragEvent.x, event.dragEvent.y)
}
