package o5

import z3.BrushValue
import z3.ColorValue
import z3.ShaderValue

data class BrushStyle(
    val value: ShaderValue,
    override val alpha: Float
) : Brush {

    /**
     * Always unspecified; the shader returned as brush supplies the paint.
     */
    override val color: Long
        get() = ColorValue.Unspecified

    override val brush: BrushValue
        get() = value
}
