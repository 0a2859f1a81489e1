package alerts

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.compose.ui.TextComponents
import app.ui.func.BinaryFunction

/** Runs TextComponents.AlertDialog again, with the same arguments, when its restart scope is invalidated. */
class AlertDialogRestart(
    private val title: String?,
    private val text: String?,
    private val confirmText: String?,
    private val dismissText: String?,
    private val onConfirm: functions.Action0?,
    private val onDismiss: functions.Action0?,
    private val onTextClick: functions.Action0?,
    private val onDismissRequest: functions.Action0,
    private val changed: Int,
    private val defaults: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.AlertDialog(title, text, confirmText, dismissText, onConfirm, onDismiss, onTextClick, onDismissRequest, composer as s, t_2.M(changed or 1), defaults)
        return Unit
    }
}
