package ellipsis

import android.graphics.Paint
import android.text.Layout
import kotlin.math.abs

/**
 * Offsets of an ellipsized line: when the platform draws an end ellipsis it may place the line
 * partly outside the layout's bounds; these give the horizontal shift that brings it back.
 */
object EllipsisUtils {
    private const val ELLIPSIS = "\u2026"

    private fun Layout.isEllipsized(line: Int): Boolean = getEllipsisCount(line) > 0

    private fun Layout.divideFactor(line: Int): Int =
        if (getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) 2 else 1

    /** Shift for a line that starts left of the layout (its left edge is negative); else 0. */
    @JvmStatic
    fun getEllipsisOffsetStart(layout: Layout, line: Int, paint: Paint): Float {
        val left = layout.getLineLeft(line)
        if (!layout.isEllipsized(line) || left >= 0) return 0f
        val ellipsisIndex = layout.getLineStart(line) + layout.getEllipsisStart(line)
        val horizontal = layout.getPrimaryHorizontal(ellipsisIndex)
        val length = horizontal - left + paint.measureText(ELLIPSIS)
        return abs(left) + (layout.width - length) / layout.divideFactor(line)
    }

    /** Shift for a line that ends right of the layout's width; else 0. */
    @JvmStatic
    fun getEllipsisOffsetEnd(layout: Layout, line: Int, paint: Paint): Float {
        if (!layout.isEllipsized(line)) return 0f
        val right = layout.width
        val lineRight = layout.getLineRight(line)
        if (right >= lineRight) return 0f
        val ellipsisIndex = layout.getLineStart(line) + layout.getEllipsisStart(line)
        val horizontal = layout.getPrimaryHorizontal(ellipsisIndex)
        val length = right - horizontal + paint.measureText(ELLIPSIS)
        return (right - lineRight) - (right - length) / layout.divideFactor(line)
    }
}
