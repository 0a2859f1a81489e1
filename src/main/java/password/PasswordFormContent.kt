package password

import account.ui.ChangePasswordDialogContent
import account.ui.PasswordState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.s
import uimodifier.invokeComposable

/**
 * The change-password dialog's content (called with the dialog's column scope, the composer and
 * the changed flags): the three password fields with their error texts, faded behind a status
 * message while the change is saved and after it succeeds.
 */
class PasswordFormContent(
    private val state: PasswordState,
    private val currentError: String?,
    private val currentField: TextFieldState,
    private val currentVisible: a1_2,
    private val newError: String?,
    private val newField: TextFieldState,
    private val newVisible: a1_2,
    private val submitAction: () -> Unit,
    private val repeatError: String?,
    private val repeatField: TextFieldState,
    private val repeatVisible: a1_2,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val columnScope = scope as ColumnScope
        val c = composer as s
        if (c.P((changed as Int) and 1, (changed and 0x11) != 16)) {
            invokeComposable(c) {
                columnScope.ChangePasswordDialogContent(
                    state, currentError, currentField, currentVisible, newError, newField, newVisible, submitAction,
                    repeatError, repeatField, repeatVisible,
                )
            }
        } else {
            c.S()
        }
        return Unit
    }
}
