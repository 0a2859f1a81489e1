package app.border

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

// Draw-scope helpers in the packed form the border drawers use: offsets and sizes are packed
// into one Long, x (or width) in the high 32 bits and y (or height) in the low 32 bits, and
// colours are packed Compose colour values.

/** The scope the content is drawn in; a content draw scope is itself the draw scope. */
internal val ContentDrawScope.drawScope: DrawScope
    get() = this

/** The size of the drawing area, packed. */
internal fun DrawScope.packedSize(): Long =
    (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)

/** [dp] density-independent pixels in pixels of this scope. */
internal fun DrawScope.toPx(dp: Float): Float = dp * density

private fun unpackX(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

private fun unpackY(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

/**
 * Fills the rectangle at [topLeft] of [size] with [color]; the other drawRect arguments keep
 * their defaults (the caller's mask [defaults] marks them).
 */
internal fun DrawScope.Companion.drawBackground(scope: DrawScope, color: Long, topLeft: Long, size: Long, defaults: Int) {
    scope.drawRect(
        color = Color(color.toULong()),
        topLeft = Offset(unpackX(topLeft), unpackY(topLeft)),
        size = Size(unpackX(size), unpackY(size)),
    )
}

/**
 * Draws a line from [start] to [end] in [color], [strokeWidth] pixels wide; cap and the other
 * drawLine arguments keep their defaults (the caller's mask [defaults] marks them).
 */
internal fun DrawScope.Companion.drawShadow(
    scope: DrawScope,
    color: Long,
    start: Long,
    end: Long,
    strokeWidth: Float,
    unused: Float,
    defaults: Int,
) {
    scope.drawLine(
        color = Color(color.toULong()),
        start = Offset(unpackX(start), unpackY(start)),
        end = Offset(unpackX(end), unpackY(end)),
        strokeWidth = strokeWidth,
    )
}
