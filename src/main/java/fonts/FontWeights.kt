package fonts

import androidx.compose.ui.text.font.FontWeight

/** The font weights the program's styles use. */
object FontWeights {
    @JvmField
    val semiBold: FontWeight = FontWeight.SemiBold
}
