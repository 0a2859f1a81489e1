package z3

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb

/**
 * Graphics helpers of the UI. Colours travel as the packed Long value of Compose's Color.
 */
object y_2 {
    /** The plain rectangle shape: backgrounds and clips with no rounded corners. */
    @JvmField
    val b: Shape = RectangleShape

    /** The packed colour of an ARGB int. */
    @JvmStatic
    fun c(argb: Int): Long = Color(argb).value.toLong()

    /** The ARGB int of a packed colour. */
    @JvmStatic
    fun x(color: Long): Int = Color(color.toULong()).toArgb()

    /**
     * [modifier] drawn in its own layer, scaled by [scaleX] and [scaleY] and faded to [alpha].
     * A bit of [defaults] set for one of them (bit 0 scaleX, 1 scaleY, 2 alpha) keeps its default
     * of 1; the layer's other properties keep their defaults.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun p(
        modifier: Modifier,
        scaleX: Float,
        scaleY: Float,
        alpha: Float,
        translationX: Float,
        shape: Shape?,
        defaults: Int,
    ): Modifier = modifier.graphicsLayer(
        scaleX = if (defaults and 1 != 0) 1f else scaleX,
        scaleY = if (defaults and 2 != 0) 1f else scaleY,
        alpha = if (defaults and 4 != 0) 1f else alpha,
        translationX = if (defaults and 8 != 0) 0f else translationX,
        shape = if (defaults and 0x800 != 0 || shape == null) RectangleShape else shape,
    )
}
