package signup

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.domain.ServerSelectorViewState
import app.quirks.UiHelpers
import app.ui.func.BinaryFunction

/** Runs UiHelpers.signUpForm again when its restart scope is invalidated. */
class SignUpFormRestart(
    private val state: SignUpState,
    private val serverState: ServerSelectorViewState,
    private val nameField: TextFieldState,
    private val emailField: TextFieldState,
    private val passwordField: TextFieldState,
    private val passwordVisible: Boolean,
    private val onPasswordVisibilityChange: (Any?) -> Unit,
    private val onBackClick: () -> Unit,
    private val onServerSelectorDismiss: () -> Unit,
    private val onCreateAccountClick: (Any?, Any?, Any?) -> Unit,
    private val messageHost: SnackbarHostState,
    private val changed: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        UiHelpers.signUpForm(state, serverState, nameField, emailField, passwordField, passwordVisible, onPasswordVisibilityChange,
            onBackClick, onServerSelectorDismiss, onCreateAccountClick, messageHost, composer as s, t_2.M(changed or 1))
        return Unit
    }
}
