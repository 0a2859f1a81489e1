package layout

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of layout children, in dp as floats. */
object Sizes {
    /** The whole available width. */
    @JvmField
    val fillWidth: Modifier = Modifier.fillMaxWidth()

    /** The whole available width and height. */
    @JvmField
    val fillSize: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun width(modifier: Modifier?, width: Float): Modifier = (modifier ?: Modifier).width(width.dp)

    @JvmStatic
    fun height(modifier: Modifier?, height: Float): Modifier = (modifier ?: Modifier).height(height.dp)

    @JvmStatic
    fun size(modifier: Modifier?, width: Float, height: Float): Modifier = (modifier ?: Modifier).size(width.dp, height.dp)

    /** At least width wide; the mask marks the maximum left at its default (none). */
    @JvmStatic
    fun minWidth(modifier: Modifier?, width: Float, mask: Int): Modifier = (modifier ?: Modifier).widthIn(min = width.dp)

    /** The whole available width (the same as fillWidth). */
    @JvmField
    val fillMaxWidth: Modifier = Modifier.fillMaxWidth()

    /** The whole available width and height. */
    @JvmStatic
    fun fillMaxSize(modifier: Modifier?): Modifier = (modifier ?: Modifier).fillMaxSize()

    /** size dp wide and high. */
    @JvmStatic
    fun size(modifier: Modifier?, size: Float): Modifier = (modifier ?: Modifier).size(size.dp)

    /**
     * At least minWidth wide and minHeight high when nothing else constrains it; the mask marks
     * the sizes left at their defaults (bit 0 width, bit 1 height: unspecified).
     */
    @JvmStatic
    fun defaultMinHeight(modifier: Modifier?, minWidth: Float, minHeight: Float, mask: Int): Modifier =
        (modifier ?: Modifier).defaultMinSize(
            if (mask and 1 != 0) Dp.Unspecified else minWidth.dp,
            if (mask and 2 != 0) Dp.Unspecified else minHeight.dp,
        )
}
