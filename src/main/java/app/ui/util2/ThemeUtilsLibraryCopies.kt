// Copies of library internals that no code of the program calls, moved out of ThemeUtils.kt; left out of the build.
package app.ui.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.misc.RangeUtils
import app.async2.LayoutMetrics
import app.async2.PointerHandlers
import app.gesture2.PointerInputs
import o5.TextDirection
import util.EmptyModifier
import text.classification.HandleDragObserver
import text.classification.HandlePositionProvider
import text.classification.SelectionManager
import zm.SelectionHandles

/**
 * Draws the selection handle for one end of the selection; clipToOutline picks the start end when
 * true and the end end when false.
 */
@Composable
fun ThemedSurface(
    clipToOutlineLayerOne: Boolean,
    shape: TextDirection,
    surfaceLayout: SelectionManager,
) {
    val clipToOutline = clipToOutlineLayerOne
    val shapeType = shape
    // True when the selection runs backwards, with its start offset after its end offset.
    val needsClipping = RangeUtils.isReversed(surfaceLayout.textValue().selection)
    // The selection packs its start offset in the upper 32 bits and its end offset in the lower 32 bits.
    val color: Long = if (clipToOutline) {
        // Example: a packed selection of 0x0000000500000009 gives start 5 here and end 9 in the
        // other branch.
        surfaceLayout.textValue().selection shr 32
    } else {
        surfaceLayout.textValue().selection and 0xFFFFFFFFL
    }
    // Falls back to 0 while there is no state or no layout result yet.
    val surfaceColor = surfaceLayout.state?.layoutResult()?.let {
        LayoutMetrics.lineHeightAt(it.textLayout, color.toInt())
    } ?: 0.0f
    val onSurfaceActionsClick = remember(clipToOutline, surfaceLayout) {
        HandleDragObserver(surfaceLayout, clipToOutline)
    }
    val applyClip = remember(surfaceLayout, clipToOutline) {
        HandlePositionProvider(surfaceLayout, clipToOutline)
    }
    // Keyed only on the drag observer, so the handler is rebuilt whenever the observer is.
    val onTextLayoutCoordinates: PointerInputEventHandler = remember(onSurfaceActionsClick) {
        PointerHandlers(onSurfaceActionsClick, 7)
    }
    val intrinsicModifier = EmptyModifier.INSTANCE

    SelectionHandles.SelectionHandle(
        applyClip,
        clipToOutline,
        shapeType,
        needsClipping,
        lineHeight = surfaceColor,
        modifier = PointerInputs.withPointerHandler(intrinsicModifier, onSurfaceActionsClick, onTextLayoutCoordinates),
    )
}

