package hs

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The spacing steps of the Compose screens, on the same 4dp grid as dimens.Spacing. */
object Spacing {
    val Xs: Dp = 4.dp
    val S: Dp = 8.dp
    val M: Dp = 16.dp
    val L: Dp = 24.dp
    val Xl: Dp = 32.dp
}
