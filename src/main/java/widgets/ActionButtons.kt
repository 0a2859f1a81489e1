package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import app.quirks.UiHelpers

/**
 * A screen's action buttons, the program's UiHelpers.actionButtons: the main button, and the secondary and tertiary
 * ones where their text is given (the palettes are the theme's).
 */
@Composable
fun ActionButtons(
    primaryText: String,
    onPrimaryClick: () -> Unit,
    modifier: Modifier = Modifier,
    secondaryText: String? = null,
    onSecondaryClick: (() -> Unit)? = null,
    tertiaryText: String? = null,
    onTertiaryClick: (() -> Unit)? = null,
) {
    UiHelpers.actionButtons(
        primaryText, onPrimaryClick, modifier, null, secondaryText, null, tertiaryText,
        onSecondaryClick, onTertiaryClick, true, s.of(currentComposer), 0, 0x28,
    )
}
