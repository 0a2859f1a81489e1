/*
 * Adapts a Compose ShaderBrush to the Brush interface with a separate alpha; color always reports
 * ColorValue.unspecified.
 */
package o5

import androidx.compose.ui.graphics.Brush as BrushValue
import androidx.compose.ui.graphics.ShaderBrush as ShaderValue
import graphics.ColorValue

data class BrushStyle(
    val value: ShaderValue,
    override val alpha: Float
) : Brush {

    override val color: Long
        get() = ColorValue.unspecified

    override val brush: BrushValue
        get() = value
}
