package loading

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.quirks.UiHelpers
import app.ui.func.BinaryFunction
import uimodifier.UiModifier

/** Runs UiHelpers.loadingLabel again when its restart scope is invalidated. */
class LoadingLabelRestart(
    private val modifier: UiModifier,
    private val text: String,
    private val loading: Boolean,
    private val changed: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        UiHelpers.loadingLabel(modifier, text, loading, composer as s, t_2.M(changed or 1))
        return Unit
    }
}
