package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction
import uimodifier.UiModifier

/** Runs TextComponents.ProgressIndicator again when its restart scope is invalidated. */
class ProgressIndicatorRestart(
    private val modifier: UiModifier?,
    private val color: Long,
    private val changed: Int,
    private val defaults: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.ProgressIndicator(t_2.M(changed or 1), defaults, color, composer as s, modifier)
        return Unit
    }
}
