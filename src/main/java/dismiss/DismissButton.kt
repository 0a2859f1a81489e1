package dismiss

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.s
import androidx.compose.ui.res.stringResource
import app.ui.func.BinaryFunction
import net.dalnora.app.R
import uimodifier.invokeComposable

/** The dismiss button of a dialog (kind 8: the date picker's): a text button calling onDismiss. */
class DismissButton(private val kind: Int, private val onDismiss: Function0<Any?>) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val c = composer as s
        val flags = changedFlags as Int
        if (c.P(flags and 1, (flags and 3) != 2)) {
            invokeComposable(c) {
                TextButton(onClick = { onDismiss.invoke() }) { Text(stringResource(R.string.Action_Cancel)) }
            }
        } else {
            c.S()
        }
        return Unit
    }
}
