package progressui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.compose.ui.TextComponents
import app.ui.func.BinaryFunction
import functions.Action0
import uimodifier.UiModifier

/** Runs TextComponents.ProgressBar (kind 3) again when its restart scope is invalidated. */
class ProgressRestart(
    private val progress: Action0,
    private val modifier: UiModifier?,
    private val color: Long,
    private val trackColor: Long,
    private val changed: Int,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.ProgressBar(progress, modifier, color, trackColor, composer as s, t_2.M(changed or 1))
        return Unit
    }
}
