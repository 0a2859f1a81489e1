package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction
import uimodifier.UiModifier

/** Runs TextComponents.ToggleSwitch again when its restart scope is invalidated. */
class ToggleRestart(
    private val checked: Boolean,
    private val modifier: UiModifier?,
    private val changed: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.ToggleSwitch(t_2.M(changed or 1), composer as s, modifier, checked)
        return Unit
    }
}
