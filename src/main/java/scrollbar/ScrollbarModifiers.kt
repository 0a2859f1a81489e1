package scrollbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

/** Scrolling with a scrollbar. */
object ScrollbarModifiers {
    /**
     * Scrolls the content vertically by scroll and draws, while it scrolls, a 4dp bar of the packed
     * colour at the end edge, its length and place following the visible part of the content. The
     * mask marks arguments left at their defaults.
     */
    @JvmStatic
    fun verticalScroll(modifier: Modifier?, scroll: ScrollState, color: Long, mask: Int): Modifier =
        (modifier ?: Modifier)
            .drawWithContent {
                drawContent()
                val viewport = size.height
                val total = viewport + scroll.maxValue
                if (scroll.isScrollInProgress && scroll.maxValue > 0 && total > 0f) {
                    val width = 4f * density
                    val length = viewport * viewport / total
                    val top = scroll.value * viewport / total
                    drawRect(Color(color.toULong()), Offset(size.width - width, top), Size(width, length))
                }
            }
            .verticalScroll(scroll)
}
