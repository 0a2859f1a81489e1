package layout

import androidx.compose.foundation.layout.Arrangement

/** The arrangements of row and column children the program uses. */
object Arrangements {
    @JvmField
    val start: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val top: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val center: Arrangement.HorizontalOrVertical = Arrangement.Center
}
