/*
 * Adds no leading margin, but when the layout's last line has ellipsized characters it shifts the
 * canvas right. The shift is the sum of EllipsisUtils' start and end offsets for that line. It
 * returns early if layout or paint is null, the line is not the last, nothing is ellipsized, or
 * the sum is zero.
 */
package text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import ellipsis.EllipsisUtils
import locals.LocalHolder

class EllipsisEndMarginSpan : LeadingMarginSpan {

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || paint == null) {
            return
        }

        // start is the first character offset of the line being drawn, so this finds that line's
        // index.
        val lineForOffset = layout.getLineForOffset(start)
        if (lineForOffset != layout.lineCount - 1) {
            return
        }

        val textLocals = LocalHolder.local
        if (layout.getEllipsisCount(lineForOffset) <= 0) {
            return
        }

        val ellipsisOffsetStart = EllipsisUtils.getEllipsisOffsetStart(layout, lineForOffset, paint)
        val ellipsisOffsetEnd = EllipsisUtils.getEllipsisOffsetEnd(layout, lineForOffset, paint)

        // For example, a start offset of 3.5 and an end offset of 2.5 shift the canvas right by 6
        // pixels.
        val effectiveEllipsisWidth = ellipsisOffsetStart + ellipsisOffsetEnd
        if (effectiveEllipsisWidth == 0f) {
            return
        }

        // canvas is assumed non-null here; a null canvas throws.
        canvas!!.translate(effectiveEllipsisWidth, 0f)
    }

    /**
     * A zero margin leaves the line's width unchanged; the shift comes only from the translate.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }
}
