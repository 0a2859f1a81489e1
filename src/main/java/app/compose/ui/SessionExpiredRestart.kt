package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/** Runs TextComponents.SessionExpiredDialog again when its restart scope is invalidated. */
class SessionExpiredRestart(
    private val visible: Boolean,
    private val changed: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.SessionExpiredDialog(t_2.M(changed or 1), composer as s, visible)
        return Unit
    }
}
