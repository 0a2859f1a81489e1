package e2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only

/**
 * [insets] limited to [sides], given as WindowInsetsSides bits (16 top, 32 bottom, 15 horizontal,
 * 9 start, 6 end, 12 left, 3 right; see e_2.h).
 */
fun r0_2(insets: WindowInsets, sides: Int): WindowInsets {
    var result: WindowInsetsSides? = null
    fun add(side: WindowInsetsSides) {
        result = result?.plus(side) ?: side
    }
    if ((sides and 16) != 0) add(WindowInsetsSides.Top)
    if ((sides and 32) != 0) add(WindowInsetsSides.Bottom)
    when (sides and 15) {
        15 -> add(WindowInsetsSides.Horizontal)
        9 -> add(WindowInsetsSides.Start)
        6 -> add(WindowInsetsSides.End)
        12 -> add(WindowInsetsSides.Left)
        3 -> add(WindowInsetsSides.Right)
    }
    return result?.let { insets.only(it) } ?: insets.only(WindowInsetsSides.Top).only(WindowInsetsSides.Bottom)
}
