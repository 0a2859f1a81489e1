package app.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's spacing sizes. The program's generated code reads them as plain dp floats; the dialog
 * sizes are read by idiomatic Compose code as Dp. Values follow dimens.xml where it has a size of
 * that kind (layout_margin_normal 16dp, layout_margin_small 8dp, widget_padding_inner 4dp,
 * widget_button_default_padding_start_end 12dp, search_view_button_margin_inner 8dp).
 */
object Dimens {
    /** Gap above each password field. */
    @JvmField val fieldSpacing = 16f

    @JvmField val spacingSmall = 8f

    @JvmField val spacingMedium = 16f

    /** Start and end padding of the login form. */
    @JvmField val sidePadding = 16f

    /** Gap above the first login field. */
    @JvmField val firstFieldTop = 24f

    /** Gap above the second login field. */
    @JvmField val secondFieldTop = 16f

    /** End and bottom inset of a dialog button. */
    @JvmField val buttonInset = 8f

    /** Start and end padding inside a button. */
    @JvmField val buttonPadding = 12f

    /** Start and end padding of a screen's content. */
    @JvmField val horizontalPadding = 16f

    /** Gap between list items. */
    @JvmField val itemSpacing = 8f

    @JvmField val smallSpacing = 4f

    /** Inset of a dialog's title, content and buttons from its edges. */
    val dialogPadding: Dp = 24.dp

    /** Gap above a dialog's title. */
    val dialogTitleTopPadding: Dp = 24.dp

    /** Gap above a screen's text field (the saved location's name field). */
    val textFieldTopPadding: Dp = 16.dp

    /** Extra gap below a dialog's buttons. */
    val dialogBottomPadding: Dp = 8.dp

    /** Start and end padding inside a dialog button. */
    val buttonHorizontalPadding: Dp = 12.dp
}
