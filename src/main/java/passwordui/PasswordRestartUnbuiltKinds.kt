// Kinds of PasswordRestart that no file constructs, moved out unchanged so the rest can build; left out of the build.
// PasswordRestart is constructed only in app/quirks/UiHelpers.2.kt (kind 2; another version of UiHelpers that stays out
// of the build); kind 2 calls UiHelpers.changePasswordScreen, which the built UiHelpers does not hold.
package passwordui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.quirks.UiHelpers

// From PasswordRestart.invoke's when (kind):
            2 -> UiHelpers.changePasswordScreen(first, second, composer as s, t_2.M(changed or 1))
