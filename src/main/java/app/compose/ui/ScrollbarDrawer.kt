package app.compose.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.ui.func.UnaryFunction

/**
 * Draws a lazy list and, over its end edge, a scrollbar of color whose length and place follow
 * the visible items: shown while the list scrolls, or always when alwaysVisible; never when show
 * is false or all items fit.
 */
class ScrollbarDrawer(
    private val state: LazyListState?,
    private val show: Boolean,
    private val color: Long,
    private val alwaysVisible: Boolean,
) : UnaryFunction<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        val draw = scope as ContentDrawScope
        draw.drawContent()
        val listState = state ?: return Unit
        if (!show || !(alwaysVisible || listState.isScrollInProgress)) return Unit
        val info = listState.layoutInfo
        val visible = info.visibleItemsInfo
        val total = info.totalItemsCount
        if (visible.isEmpty() || total == 0 || visible.size >= total) return Unit
        val width = 4f * draw.density
        val height = draw.size.height
        val barLength = height * visible.size / total
        val top = height * visible.first().index / total
        draw.drawRect(
            Color(color.toULong()),
            topLeft = Offset(draw.size.width - width, top),
            size = Size(width, barLength),
        )
        return Unit
    }
}
