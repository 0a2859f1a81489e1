package signup

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import androidx.compose.ui.res.stringResource
import app.domain.MessageEvent
import app.domain.ServerSelectorSheet
import app.domain.ServerSelectorViewState
import app.quirks.UiHelpers
import net.dalnora.app.R
import uimodifier.invokeComposable

/**
 * The content of the sign-up screen, called with the composer and the changed flags: the server
 * picker while it is open, the form (UiHelpers.signUpForm), and a failure of no field
 * (SignUpError with NoProblem) as a message in [messageHost], after which [onErrorShown] runs.
 */
class SignUpContentLambda(
    private val viewState: SignUpState,
    private val onErrorShown: () -> Unit,
    private val serverState: ServerSelectorViewState,
    private val onServerSelected: (Any?) -> Unit,
    private val onServerSelectorDismiss: () -> Unit,
    private val nameField: TextFieldState,
    private val emailField: TextFieldState,
    private val passwordField: TextFieldState,
    private val passwordVisible: MutableState<Any?>,
    private val onBackClick: () -> Unit,
    private val onChangeServerClick: () -> Unit,
    private val onCreateAccountClick: (Any?, Any?, Any?) -> Unit,
    private val messageHost: SnackbarHostState,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invokeComposable(composer as s) {
            if (viewState is SignUpError && viewState.error === NoProblem.INSTANCE) {
                val message = stringResource(R.string.Alert_ErrorTitle)
                LaunchedEffect(viewState) {
                    messageHost.showSnackbar(message)
                    onErrorShown()
                }
            }
            ServerSelectorSheet(serverState, { server: MessageEvent -> onServerSelected(server) }, onServerSelectorDismiss)
            UiHelpers.signUpForm(viewState, serverState, nameField, emailField, passwordField, passwordVisible.value as Boolean,
                { passwordVisible.value = it }, onBackClick, onChangeServerClick, onCreateAccountClick, messageHost,
                s.of(currentComposer), 0)
        }
        return Unit
    }
}
