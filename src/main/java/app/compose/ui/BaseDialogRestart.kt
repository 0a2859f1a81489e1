package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/** Runs TextComponents.BaseAlertDialog again, with the same arguments, when its restart scope is invalidated. */
class BaseDialogRestart(
    private val title: String?,
    private val confirmText: String?,
    private val dismissText: String?,
    private val buttonsEnabled: Boolean,
    private val onConfirm: functions.Action0?,
    private val onDismiss: functions.Action0?,
    private val onDismissRequest: functions.Action0,
    private val content: lambdas.ComposableBlock?,
    private val changed: Int,
    private val defaults: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.BaseAlertDialog(title, confirmText, dismissText, buttonsEnabled, onConfirm, onDismiss, onDismissRequest, content, composer as s, t_2.M(changed or 1), defaults)
        return Unit
    }
}
