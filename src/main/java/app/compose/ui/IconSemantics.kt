package app.compose.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import app.ui.func.UnaryFunction

/** Semantics of a clickable icon (kind 0: the back icon of a header): it acts as a button. */
class IconSemantics(private val kind: Int) : UnaryFunction<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).role = Role.Button
        return Unit
    }
}
