package foundation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uimodifier.invokeComposable

/** Borders and bitmap images of the foundation library, as the program's badges call them. */
object BasicComponents {
    /** A border stroke of width dp in a packed colour. */
    @JvmStatic
    fun borderStroke(color: Long, width: Float): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))

    /**
     * An image of painter (a bitmap) in the modifier's bounds, with no content description. The
     * defaults mask marks alpha (bit 5) left at its default (opaque).
     */
    @JvmStatic
    fun bitmapImage(painter: Painter, modifier: Modifier?, alpha: Float, composer: s, changed: Int, defaults: Int) {
        invokeComposable(composer) {
            Image(painter, null, modifier ?: Modifier, alpha = if (defaults and 32 != 0) DefaultAlpha else alpha)
        }
    }
}

/** The border of width and brush drawn along shape. */
fun BorderElement(width: Dp, brush: Brush, shape: Shape): Modifier = Modifier.border(width, brush, shape)
