package signupui

import account.ui.SubmitPasswordAction
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.s
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import app.screens.auth.EmailTextField
import app.screens.auth.PasswordTextField
import uimodifier.invokeComposable

/**
 * The e-mail and password fields of the sign-up form, called with the composer and the changed
 * flags: each shows its error under it; the e-mail's next action moves to the password, whose done
 * action submits as the sign-up button does (name, e-mail and password to [onCreateAccountClick]).
 */
class CredentialsFields(
    private val emailError: String?,
    private val emailField: TextFieldState,
    private val focus: FocusManager,
    private val onCreateAccountClick: (Any?, Any?, Any?) -> Unit,
    private val nameField: TextFieldState,
    private val passwordField: TextFieldState,
    private val passwordError: String?,
    private val passwordVisible: Boolean,
    private val onPasswordVisibilityChange: (Any?) -> Unit,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invokeComposable(composer as s) {
            EmailTextField(emailField, emailError) { focus.moveFocus(FocusDirection.Down) }
            PasswordTextField(passwordField, passwordError, passwordVisible, { onPasswordVisibilityChange(it) }) {
                SubmitPasswordAction(focus, onCreateAccountClick, nameField, emailField, passwordField, 1).invoke()
            }
        }
        return Unit
    }
}
