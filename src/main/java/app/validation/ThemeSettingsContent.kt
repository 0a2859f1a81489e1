/*
 * Draws the theme settings screen from a composer and an integer flags value passed to invoke.
 * When the composer's P check passes, it may first show a failure dialog for the generic error,
 * then a server-selection dialog while the theme event is Selecting, and always ends with the
 * shared screen content. Visibility comes from visibleState, and the composer keeps a setter that
 * writes back into that same state across calls.
 */
package app.validation

import androidx.compose.runtime.a1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s

import addflow.SwitchSettingsSupplier

import app.coroutines.StateSetter

import dialogs.ErrorDialogType
import dialogs.ErrorDialogs

import app.ui.func.BinaryFunction
import app.ui.func.TernaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction

import app.util4.AppHelpers

import app.quirks.UiHelpers

import app.domain.MessageEvent
import server.RingYourPhoneFinishEvent
import app.domain.Selecting

import textfield.NameTextFieldState

class ThemeSettingsContent(
    val source: FormTag,
    val onRetry: ThunkFunction,
    val theme: RingYourPhoneFinishEvent,
    val onAction: UnaryFunction,
    val onDismiss: ThunkFunction,
    val headerModifier: NameTextFieldState,
    val contentModifier: NameTextFieldState,
    val footerModifier: NameTextFieldState,
    val visibleState: a1_2,
    val onClick: ThunkFunction,
    val onDismissRequest: ThunkFunction,
    val onThemeSelected: TernaryFunction,
    val callbacks: SwitchSettingsSupplier
) : BinaryFunction {
    override fun invoke(composerParam: Any?, flagsParam: Any?): Any {
        val composer = composerParam as s
        val flags = flagsParam as Int
        // The first argument is the low bit of flags and the second is false only when the low two
        // bits equal 2; for flags = 3 that gives (1, true), and for flags = 2 it gives (0, false).
        if (composer.P(flags and 1, flags and 3 != 2)) {
            // The failure dialog is only shown for the generic error.
            if (source is Error && source.error == GenericError) {
                // Both branches of each condition call Y with their own number and then p(false),
                // so every path makes the same sequence of calls.
                composer.Y(-1599957671)
                // onRetry is passed for both callback slots, so either dialog action runs the
                // retry.
                ErrorDialogs.errorDialog(ErrorDialogType.Failed, onRetry, onRetry, composer, 6)
                composer.p(false)
            } else {
                composer.Y(-1599711655)
                composer.p(false)
            }
            if (theme is Selecting) {
                composer.Y(-1599616175)
                val serverOptions = theme.serverOptions
                val environment = MessageEvent.Production
                AppHelpers.serverSelectionDialog(serverOptions, onAction, onDismiss, composer, 0)
                composer.p(false)
            } else {
                composer.Y(-1599270215)
                composer.p(false)
            }
            val visible = visibleState
            // The value is read once per invoke, and that single Boolean goes to screenContent.
            var isVisible = visible.value as Boolean
            var changed = composer.f(visible)
            var remembered = composer.M()
            // A new StateSetter is built only when f reports that visibleState changed or when M
            // returns n_2.a; otherwise the stored setter is reused.
            if (changed || remembered == n_2.a) {
                remembered = StateSetter(visible, 15)
                composer.j0(remembered)
            }
            val onVisibleChange = remembered as UnaryFunction
            UiHelpers.screenContent(
                source,
                theme,
                headerModifier,
                contentModifier,
                footerModifier,
                isVisible,
                onVisibleChange,
                onClick,
                onDismissRequest,
                onThemeSelected,
                callbacks,
                composer,
                0
            )
        } else {
            // On this path no dialog or content is drawn; only S is called.
            composer.S()
        }
        return Unit
    }
}
