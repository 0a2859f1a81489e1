package spacing

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import dimens.Dimens

/** The margins of a screen's action buttons: the side margins and [bottom] below them. */
fun Modifier.actionButtonsPadding(bottom: Dp = Dimens.spacingLarge): Modifier =
    padding(start = Dimens.spacingLarge, end = Dimens.spacingLarge, bottom = bottom)
