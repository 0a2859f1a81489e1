package app.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import app.ui.func.UnaryFunction

/**
 * The semantics of the change-password form's fields, by kind: 11 the current password, 9 the new
 * password, 10 the repeated new password. Each names its field with a test tag.
 */
class FieldSemantics(private val kind: Int) : UnaryFunction<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            9 -> receiver.testTag = "new_password"
            10 -> receiver.testTag = "repeat_password"
            11 -> receiver.testTag = "current_password"
        }
    }
}
