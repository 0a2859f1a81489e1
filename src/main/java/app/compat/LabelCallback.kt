package app.compat

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.error
import app.ui.func.UnaryFunction

/**
 * Semantics of a text field's layout: while the field is in error, the node is marked as an error
 * whose description is the supporting text (empty when there is none).
 */
class LabelCallback(private val isError: Boolean, private val supportingText: String?) : UnaryFunction<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? {
        if (isError) {
            (receiver as SemanticsPropertyReceiver).error(supportingText ?: "")
        }
        return Unit
    }
}
