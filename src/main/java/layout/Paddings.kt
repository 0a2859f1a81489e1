package layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * Padding, offset and spacer helpers of the program's layouts. Sizes are dp as floats. The last
 * Int of the per-side forms is the default-argument mask of the call site; the sides it marks are
 * passed as 0, which is their default, so the mask needs no handling.
 */
object Paddings {
    /** All sides of the window insets the program pads by default. */
    val defaultSides: WindowInsetsSides = WindowInsetsSides.Horizontal + WindowInsetsSides.Vertical

    /** Padding per side. */
    @JvmStatic
    fun paddingEdges(modifier: Modifier?, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        (modifier ?: Modifier).padding(start.dp, top.dp, end.dp, bottom.dp)

    /** The same padding on every side. */
    @JvmStatic
    fun inset(modifier: Modifier?, all: Float): Modifier = (modifier ?: Modifier).padding(all.dp)

    /** The same padding on every side. */
    @JvmStatic
    fun paddingAll(modifier: Modifier?, all: Float): Modifier = (modifier ?: Modifier).padding(all.dp)

    /** Horizontal padding on start and end, vertical on top and bottom. */
    @JvmStatic
    fun paddingSymmetric(modifier: Modifier?, horizontal: Float, vertical: Float, mask: Int): Modifier =
        (modifier ?: Modifier).padding(horizontal.dp, vertical.dp)

    /** Horizontal padding on start and end, vertical on top and bottom. */
    @JvmStatic
    fun paddingHV(modifier: Modifier?, horizontal: Float, vertical: Float): Modifier =
        (modifier ?: Modifier).padding(horizontal.dp, vertical.dp)

    /** Padding values per side. */
    @JvmStatic
    fun paddingValues(start: Float, top: Float, end: Float, bottom: Float, mask: Int): PaddingValues =
        PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

    /** Padding by the system bars (status and navigation bars). */
    @JvmStatic
    fun systemBarsPadding(modifier: Modifier?): Modifier = (modifier ?: Modifier).systemBarsPadding()

    /** Padding by the status bar at the top. */
    @JvmStatic
    fun withStatusPadding(modifier: Modifier?): Modifier = (modifier ?: Modifier).statusBarsPadding()

    /** Padding by the given window insets. */
    @JvmStatic
    fun windowInsetsPadding(modifier: Modifier?, insets: WindowInsets): Modifier =
        (modifier ?: Modifier).windowInsetsPadding(insets)

    /**
     * Moves the content by the offset offsetOf gives for the density at placement: an IntOffset, or
     * its packed Long (x in the high 32 bits, y in the low).
     */
    @JvmStatic
    fun offset(modifier: Modifier?, offsetOf: Function1<Any?, Any?>): Modifier =
        (modifier ?: Modifier).offset { toIntOffset(offsetOf.invoke(this as Density)) }

    /** An empty space of the modifier's size. */
    @JvmStatic
    fun spacer(composer: s, modifier: Modifier) {
        LayoutInternals.spacer(modifier, composer.composer, 0)
    }

    private fun toIntOffset(value: Any?): IntOffset = when (value) {
        is IntOffset -> value
        is Long -> IntOffset((value shr 32).toInt(), value.toInt())
        else -> throw IllegalArgumentException("Not an offset: $value")
    }

    /** Padding per side, sides marked in the mask left at 0 (the same as paddingEdges). */
    @JvmStatic
    fun paddingWithDefaults(modifier: Modifier?, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        paddingEdges(modifier, start, top, end, bottom, mask)

    /** Horizontal padding on start and end, vertical on top and bottom. */
    @JvmStatic
    fun padding(modifier: Modifier?, horizontal: Float, vertical: Float): Modifier = paddingHV(modifier, horizontal, vertical)

    /** Padding by the system bars (the window insets a full-screen layout keeps clear of). */
    @JvmStatic
    fun windowInsets(modifier: Modifier?): Modifier = systemBarsPadding(modifier)
}
