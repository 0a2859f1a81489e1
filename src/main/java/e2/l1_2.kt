package e2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size modifiers of the layout code. Sizes are plain dp values. The variant taking a mask leaves a
 * bound unspecified when its bit is set: bit 1 the minimum, bit 2 the maximum.
 */
object l1_2 {
    /** Fills the whole available width. */
    @JvmField
    val a: Modifier = Modifier.fillMaxWidth()

    /** Fills the whole available width and height. */
    @JvmField
    val b: Modifier = Modifier.fillMaxSize()

    /** Fixes the width to [width] dp. */
    @JvmStatic
    fun b(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** Bounds the height between [min] and [max] dp; see the mask above. */
    @JvmStatic
    fun d(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(
            min = if (mask and 1 != 0) Dp.Unspecified else min.dp,
            max = if (mask and 2 != 0) Dp.Unspecified else max.dp,
        )

    /** Fixes width and height to [size] dp. */
    @JvmStatic
    fun j(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
