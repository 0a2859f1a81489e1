package app.util5

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

/**
 * Scrolls the content vertically with [scrollState] and, while the content is longer than the
 * viewport, draws a thin indicator of [color] at the right edge showing the visible part.
 */
fun Modifier.verticalScrollWithIndicator(scrollState: ScrollState, color: Color): Modifier =
    this
        .drawWithContent {
            drawContent()
            val max = scrollState.maxValue
            if (max > 0 && max != Int.MAX_VALUE) {
                val viewport = size.height
                val total = viewport + max
                val barHeight = viewport * viewport / total
                val top = (viewport - barHeight) * scrollState.value / max
                val width = 3f * density
                drawRect(color, Offset(size.width - width, top), Size(width, barHeight))
            }
        }
        .verticalScroll(scrollState)
