package app.layout

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import util.Modifier2

/**
 * Padding modifiers for the program's Java callers; sizes are in dp. The trailing int of the
 * padding forms is the callers' mask of left-out arguments: a left-out side is passed as 0, which is
 * also its default, so the given values are used as they are.
 */
object PaddingModifiersKt {

    /** [modifier] followed by padding on each side (start, top, end, bottom). */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier2 =
        chain(modifier, Modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp))

    /** [modifier] followed by [horizontal] padding left and right and [vertical] padding above and below. */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier2 =
        chain(modifier, Modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp))

    /** [modifier] followed by [horizontal] and [vertical] padding. */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier2 =
        padding(modifier, horizontal, vertical, 0)

    /** [modifier] followed by padding that keeps the content clear of [insets]. */
    @JvmStatic
    fun windowInsetsPadding(modifier: Modifier, insets: WindowInsets): Modifier2 =
        chain(modifier, Modifier.windowInsetsPadding(insets))

    private fun chain(modifier: Modifier, next: Modifier): Modifier2 {
        val outer = modifier as? Modifier2 ?: Modifier2.Combined(Modifier, modifier)
        return outer.then(LayoutSize(next))
    }
}
