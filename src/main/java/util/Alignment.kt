package util

import androidx.compose.ui.Alignment as ComposeAlignment

/** The Compose alignments the program's layouts name. */
object Alignment {
    /** Children centred across a column. */
    @JvmField
    val centerHorizontally: ComposeAlignment.Horizontal = ComposeAlignment.CenterHorizontally

    /** Children centred across a row. */
    @JvmField
    val centerVertically: ComposeAlignment.Vertical = ComposeAlignment.CenterVertically

    /** The default box alignment: the top start corner. */
    @JvmField
    val standard: ComposeAlignment = ComposeAlignment.TopStart

    /** The top start corner. */
    @JvmField
    val topStart: ComposeAlignment = ComposeAlignment.TopStart

    /** The button icon's place in its row: centred vertically. */
    @JvmField
    val k0: ComposeAlignment.Vertical = ComposeAlignment.CenterVertically

    /** The button text's place in its row: centred vertically, like the icon. */
    @JvmField
    val l0: ComposeAlignment.Vertical = ComposeAlignment.CenterVertically
}
