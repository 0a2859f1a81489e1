/*
 * Draws a colored edge chosen by mode. Mode 0 draws the content first, then fills a strip offset
 * tall along its bottom, so the strip lies over the content. Any other mode passes a full-width
 * segment at the top, with a stroke width taken from offset, to DrawScope.drawShadow.
 */
package app.border

import app.drawing.DrawScope
import app.lazy.UnitValue
import app.ui.func.UnaryFunction
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class DrawWithContentFunction(
    val offset: Float,
    val mode: Int,
    val color: Long,
) : UnaryFunction<Any?, Any?> {

    // Positions and sizes are packed into one Long: x (or width) in the high 32 bits, y (or height) in the low 32 bits.
    override fun invoke(scope: Any?): Any {
        when (mode) {
            0 -> {
                scope as ContentDrawScope
                scope.drawContent()
                val drawScope = scope.drawScope
                val height = Float.fromBits((drawScope.packedSize() and 0xffffffffL).toInt())
                // Masking the y bits is needed because toLong sign-extends, so a negative y
                // (height 3, offset 4 gives -1) would otherwise overwrite x. For example, height
                // 100 and offset 4 give top-left (0, 96) and size (width, 4).
                val topLeft = (0.0f.toRawBits().toLong() shl 32) or ((height - offset).toRawBits().toLong() and 0xffffffffL)
                val size = (Float.fromBits((drawScope.packedSize() shr 32).toInt()).toRawBits().toLong() shl 32) or (0xffffffffL and offset.toRawBits().toLong())
                DrawScope.drawBackground(scope, color, topLeft, size, 120)
            }
            else -> {
                scope as DrawScope
                val strokeWidth = scope.toPx(offset)
                val startSource = scope.toPx(offset)
                val divisor = 2f
                // Both ends sit at half the converted offset, with x running from 0 to the full
                // width. For example, 2 px gives y 1.
                val start = (0.0f.toRawBits().toLong() shl 32) or ((startSource / divisor).toRawBits().toLong() and 0xffffffffL)
                val width = Float.fromBits((scope.packedSize() shr 32).toInt())
                val endY = scope.toPx(offset) / divisor
                val widthBits = width.toRawBits().toLong()
                val end = (endY.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                DrawScope.drawShadow(scope, color, start, end, strokeWidth, 0.0f, 496)
            }
        }
        return UnitValue.unit
    }
}
