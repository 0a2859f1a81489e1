package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb

/** Graphics helpers: the rectangle shape, and packed colours to and from ARGB ints. */
object GraphicsHelpers {
    @JvmField
    val rectangle: Shape = RectangleShape

    /** The packed colour as an Android ARGB int (for views and Lottie properties). */
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    /** The Android ARGB int [argb] as a packed colour. */
    @JvmStatic
    fun colorOf(argb: Int): Long = Color(argb).value.toLong()
}
