package loading

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.compose.ui.TextComponents
import app.ui.func.BinaryFunction
import uimodifier.UiModifier

/** Runs TextComponents.LoadingIndicator again when its restart scope is invalidated. */
class LoadingRestart(
    private val modifier: UiModifier?,
    private val text: String?,
    private val changed: Int,
    private val defaults: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.LoadingIndicator(modifier, text, composer as s, t_2.M(changed or 1), defaults)
        return Unit
    }
}
