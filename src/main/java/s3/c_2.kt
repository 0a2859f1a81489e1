package s3

import androidx.compose.ui.Alignment

/**
 * The alignments the program's layouts use: X centres both ways; l0 is top start (a box's
 * default); n0 is centred vertically at the start; r0 centres vertically in a row; t0 and u0
 * place children of a column at the start or centred.
 */
object c_2 {
    @JvmField
    val X: Alignment = Alignment.Center

    @JvmField
    val l0: Alignment = Alignment.TopStart

    @JvmField
    val n0: Alignment = Alignment.CenterStart

    @JvmField
    val r0: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val t0: Alignment.Horizontal = Alignment.Start

    @JvmField
    val u0: Alignment.Horizontal = Alignment.CenterHorizontally
}
