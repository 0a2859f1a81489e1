package animutil

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import app.ui.func.UnaryFunction
import graphics.ColorValue

/**
 * Converts a boxed colour (ColorValue) to the animation vector colours animate in: alpha and the
 * Oklab L, a, b of the colour, as Compose's colour converter does.
 */
class ColorVectorConverter private constructor() : UnaryFunction<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val color = Color((value as ColorValue).value.toULong()).convert(ColorSpaces.Oklab)
        return AnimationVector4D(color.alpha, color.red, color.green, color.blue)
    }

    companion object {
        @JvmField
        val INSTANCE = ColorVectorConverter()
    }
}
