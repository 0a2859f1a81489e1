package util

import androidx.compose.ui.Alignment

/** Alignments used by the program's layouts. */
object Alignments {
    /** Content at the top start corner. */
    @JvmField
    val TOP_START: Alignment = Alignment.TopStart
}
