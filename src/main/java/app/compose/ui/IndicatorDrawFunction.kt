/*
 * Draws the wrapped content, then up to two 1dp lines on top of it, both in leadingColor. The
 * leading line runs from leadingBorderColor to leadingGlowColor, and the trailing line from
 * trailingColor to trailingGlowColor. Each line's alpha follows how far the LazyListState shape is
 * scrolled away from its start or its end, read from its layout info on every draw.
 */
package app.compose.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

class IndicatorDrawFunction(
    val shape: LazyListState,
    val hasLeadingIndicator: Boolean,
    val leadingColor: Color,
    val leadingBorderColor: Offset,
    val leadingGlowColor: Offset,
    val hasTrailingIndicator: Boolean,
    val trailingColor: Offset,
    val trailingGlowColor: Offset,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // The content is drawn first so that the lines overlay it.
        scope.drawContent()
        // Scroll distance over which a divider fades in
        val indicatorStrokeWidth = with(scope) { 16.dp.toPx() }
        val layoutInfo = shape.layoutInfo
        if (hasLeadingIndicator) {
            val firstLine = layoutInfo.visibleItemsInfo.firstOrNull()
            if (firstLine != null) {
                val scrollOffset = shape.firstVisibleItemScrollOffset
                // Any first visible index above 0 means items are hidden above, giving full alpha.
                // Otherwise alpha is the scroll offset divided by min(16dp, item size). At density
                // 2, 16dp is 32px, so being 8px into a 100px item gives 0.25.
                val progress = (if (firstLine.index > 0) 1f else {
                    if (scrollOffset > 0) {
                        scrollOffset / minOf(indicatorStrokeWidth, firstLine.size.toFloat())
                    } else {
                        0f
                    }
                }).coerceIn(0f, 1f)
                if (progress > 0f) {
                    val strokeWidth = with(scope) { 1.dp.toPx() }
                    scope.drawLine(
                        leadingColor,
                        leadingBorderColor,
                        leadingGlowColor,
                        strokeWidth,
                        alpha = progress
                    )
                }
            }
        }
        if (hasTrailingIndicator) {
            val lastLine = layoutInfo.visibleItemsInfo.lastOrNull()
            if (lastLine != null) {
                val viewportEnd = layoutInfo.viewportEndOffset
                val overhang = lastLine.offset + lastLine.size
                // Alpha is full unless the list's last item is visible. In that case it is the
                // distance by which that item's end passes viewportEndOffset, over the same
                // distance as above. An item ending at 1020 with the viewport ending at 1000 and a
                // 32px limit gives 0.625. Ending at or before 1000 gives 0, and nothing is drawn.
                val progress = (if (lastLine.index < layoutInfo.totalItemsCount - 1) 1f else {
                    if (overhang < viewportEnd) {
                        0f
                    } else {
                        (overhang - viewportEnd) / minOf(indicatorStrokeWidth, lastLine.size.toFloat())
                    }
                }).coerceIn(0f, 1f)
                if (progress > 0f) {
                    val inset = with(scope) { 1.dp.toPx() }
                    scope.drawLine(
                        leadingColor,
                        trailingColor,
                        trailingGlowColor,
                        inset,
                        alpha = progress
                    )
                }
            }
        }
    }
}
