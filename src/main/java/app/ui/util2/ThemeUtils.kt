package app.ui.util2

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.misc.RangeUtils
import app.async2.LayoutMetrics
import app.async2.PointerHandlers
import app.gesture2.PointerInputs
import o5.TextDirection
import util.EmptyModifier
import t4.AndroidLocals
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

/**
 * Masking uiMode with 48 (0x30) keeps the night bits, and 32 (0x20) means night. Below API 31, an
 * app-wide default of 2 forces dark and 1 forces light, overriding the system configuration.
 */
fun Context.isNightMode(): Boolean {
    val uiMode = resources.configuration.uiMode
    return if (Build.VERSION.SDK_INT >= 31) {
        (uiMode and 48) == 32
    } else {
        when (AppCompatDelegate.getDefaultNightMode()) {
            2 -> true
            1 -> false
            else -> (uiMode and 48) == 32
        }
    }
}

@Composable
fun isSystemDarkTheme(): Boolean {
    // The configuration is only read where the result depends on it.
    return if (Build.VERSION.SDK_INT >= 31) {
        (AndroidLocals.LocalConfiguration.current.uiMode and 48) == 32
    } else {
        // Reading LocalConfiguration inside composition recomposes callers when the configuration
        // changes.
        when (AppCompatDelegate.getDefaultNightMode()) {
            2 -> true
            1 -> false
            else -> (AndroidLocals.LocalConfiguration.current.uiMode and 48) == 32
        }
    }
}
