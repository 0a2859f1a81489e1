package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The spacing steps of [Spacing] as the screens' paddings take them. */
object Dimens {
    val spacingMedium: Dp = Spacing.medium.dp

    val spacingLarge: Dp = Spacing.large.dp

    /** The gap above a screen's top element, such as the landing's logo. */
    val spacingXXLarge: Dp = Spacing.huge.dp
}
