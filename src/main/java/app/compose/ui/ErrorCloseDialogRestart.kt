package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/**
 * Runs TextComponents.ErrorCloseDialog again, with the same arguments, when its restart scope is
 * invalidated (as kind 24 of androidx.compose.foundation.lazy.layout.b0_2 does).
 */
class ErrorCloseDialogRestart(
    private val error: ErrorType?,
    private val onCloseClick: functions.Action0,
    private val onDismissed: functions.Action0,
    private val changed: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.ErrorCloseDialog(error, onCloseClick, onDismissed, composer as s, t_2.M(changed or 1))
        return Unit
    }
}
