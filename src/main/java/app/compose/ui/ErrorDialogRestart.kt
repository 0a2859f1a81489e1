package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/** Runs TextComponents.ErrorDialog again, with the same arguments, when its restart scope is invalidated. */
class ErrorDialogRestart(
    private val positiveButtonText: String,
    private val error: app.compose.ui.ErrorType?,
    private val negativeButtonText: String?,
    private val onPositiveClick: functions.Action0?,
    private val onNegativeClick: functions.Action0?,
    private val onDismissed: functions.Action0,
    private val changed: Int,
    private val defaults: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.ErrorDialog(positiveButtonText, error, negativeButtonText, onPositiveClick, onNegativeClick, onDismissed, composer as s, t_2.M(changed or 1), defaults)
        return Unit
    }
}
