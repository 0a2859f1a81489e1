package converters

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import app.ui.func.UnaryFunction
import graphics.ColorValue

/**
 * Converts an animation vector (alpha and Oklab L, a, b) back to a boxed colour in the target's
 * colour space, as Compose's colour converter does (kind 16).
 */
class ColorConverterLambda(private val colorSpace: ColorSpace, private val kind: Int) : UnaryFunction<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val vector = value as AnimationVector4D
        val alpha = vector.v1.coerceIn(0f, 1f)
        val l = vector.v2.coerceIn(0f, 1f)
        val a = vector.v3.coerceIn(-0.5f, 0.5f)
        val b = vector.v4.coerceIn(-0.5f, 0.5f)
        val color = Color(l, a, b, alpha, ColorSpaces.Oklab).convert(colorSpace)
        return ColorValue(color.value.toLong())
    }
}
