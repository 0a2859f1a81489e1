package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The button styles of the Compose screens: [primary] is the main call-to-action button. */
class ButtonStyles(val primary: ButtonColors)

/**
 * The button styles over the theme's button colours (ButtonColorsDefaults.localButtonStyles, set
 * by AppTheme): the primary button uses the blue set.
 */
object LocalButtonStyles {
    val current: ButtonStyles
        @Composable
        @ReadOnlyComposable
        get() = ButtonStyles((ButtonColorsDefaults.localButtonStyles.current as DalnoraButtonColors).blue)
}
