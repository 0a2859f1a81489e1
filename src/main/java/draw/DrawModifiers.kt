package draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

/** Drawing modifiers: clipping, shadow, rotation and custom drawing. */
object DrawModifiers {
    /** Clips the content to the shape. */
    @JvmStatic
    fun clip(modifier: Modifier?, shape: Shape?): Modifier = (modifier ?: Modifier).clip(shape ?: RectangleShape)

    /**
     * A shadow of elevation dp under the shape; the mask marks arguments left at their defaults
     * (clip: elevation above 0, colours: black).
     */
    @JvmStatic
    fun shadow(modifier: Modifier?, elevation: Float, shape: Shape?, mask: Int): Modifier =
        (modifier ?: Modifier).shadow(elevation.dp, shape ?: RectangleShape)

    /** Rotates the drawing by degrees. */
    @JvmStatic
    fun rotate(modifier: Modifier?, degrees: Float): Modifier = (modifier ?: Modifier).rotate(degrees)

    /** Draws with onDraw, a function of the ContentDrawScope that draws the content itself. */
    @JvmStatic
    fun drawWithContent(modifier: Modifier?, onDraw: Function1<Any?, Any?>): Modifier =
        (modifier ?: Modifier).drawWithContent { onDraw.invoke(this as ContentDrawScope) }
}
