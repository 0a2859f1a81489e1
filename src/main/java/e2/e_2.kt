package e2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Padding, spacer and window-inset helpers of the layout code. Sizes are plain dp values. The
 * variants taking a mask leave a side at 0 dp when its bit is set: bit 1 start (or horizontal),
 * bit 2 top (or vertical), bit 4 end, bit 8 bottom.
 */
object e_2 {
    /** WindowInsetsSides.Horizontal (left and right in either layout direction). */
    const val h: Int = 15

    /** Padding values for each side; masked sides are 0 dp. */
    @JvmStatic
    fun e(start: Float, top: Float, end: Float, bottom: Float, mask: Int): PaddingValues =
        PaddingValues(
            start = side(start, mask, 1),
            top = side(top, mask, 2),
            end = side(end, mask, 4),
            bottom = side(bottom, mask, 8),
        )

    /** Emits an empty box of the modifier's size. */
    @JvmStatic
    fun f(composer: androidx.compose.runtime.s, modifier: Modifier) {
        val content: @Composable () -> Unit = { Spacer(modifier) }
        // A composable lambda runs as a function of the runtime's composer and the changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer.composer, 0)
    }

    /** Pads the content by the navigation bars' insets. */
    @JvmStatic
    fun p(modifier: Modifier): Modifier = modifier.navigationBarsPadding()

    /** The same padding on all four sides. */
    @JvmStatic
    fun t(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Horizontal padding on start and end, vertical padding on top and bottom. */
    @JvmStatic
    fun u(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** As u, with masked values (bit 1 horizontal, bit 2 vertical) left at 0 dp. */
    @JvmStatic
    fun v(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal = side(horizontal, mask, 1), vertical = side(vertical, mask, 2))

    /** Padding on each side. */
    @JvmStatic
    fun w(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)

    /** As w, with masked sides left at 0 dp. */
    @JvmStatic
    fun x(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = side(start, mask, 1),
            top = side(top, mask, 2),
            end = side(end, mask, 4),
            bottom = side(bottom, mask, 8),
        )

    /** Pads the content by the system bars' insets (status and navigation bars). */
    @JvmStatic
    fun y(modifier: Modifier): Modifier = modifier.systemBarsPadding()

    /** Pads the content by the given window insets. */
    @JvmStatic
    fun E(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)

    private fun side(value: Float, mask: Int, bit: Int): Dp = if (mask and bit != 0) 0.dp else value.dp
}
