package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/** Runs TextComponents.DropdownMenu again, with the same arguments, when its restart scope is invalidated. */
class DropdownRestart(
    private val expanded: Boolean,
    private val onDismissRequest: functions.Action0,
    private val modifier: uimodifier.UiModifier?,
    private val offset: Long,
    private val containerColor: Long,
    private val content: lambdas.ComposableBlock?,
    private val changed: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.DropdownMenu(expanded, onDismissRequest, modifier, offset, containerColor, content, composer as s, t_2.M(changed or 1))
        return Unit
    }
}
