package app.textfield

import androidx.compose.foundation.text.input.KeyboardActionHandler
import app.keyboard.ActionScope

/**
 * A text field's keyboard (IME) action: [onAction] runs when the action key is pressed, with a
 * scope that can still run the field's default action.
 */
fun interface FieldActionCallback : KeyboardActionHandler {
    fun onAction(scope: ActionScope)

    override fun onKeyboardAction(performDefaultAction: () -> Unit) {
        onAction(ActionScope { performDefaultAction() })
    }
}
