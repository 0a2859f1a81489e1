package e2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** The arrangements used by rows and columns. */
object k {
    /** Children packed at the start of a row. */
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start

    /** Children packed at the end of a row. */
    @JvmField
    val b: Arrangement.Horizontal = Arrangement.End

    /** Children packed at the top of a column. */
    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top

    /** Children packed at the bottom of a column. */
    @JvmField
    val d: Arrangement.Vertical = Arrangement.Bottom

    /** Children packed in the middle. */
    @JvmField
    val e: Arrangement.HorizontalOrVertical = Arrangement.Center

    /** The free space shared between the children, none before the first or after the last. */
    @JvmField
    val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    /** Children packed at the start with the given space (dp) between each two. */
    @JvmStatic
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
