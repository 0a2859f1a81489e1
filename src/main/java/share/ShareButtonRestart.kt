package share

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.quirks.UiHelpers
import app.ui.func.BinaryFunction
import uimodifier.UiModifier

/** Runs UiHelpers.shareButton again when its restart scope is invalidated. */
class ShareButtonRestart(
    private val text: String,
    private val loading: Boolean,
    private val onClick: () -> Unit,
    private val modifier: UiModifier,
    private val changed: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        UiHelpers.shareButton(t_2.M(changed or 1), composer as s, onClick, text, modifier, loading)
        return Unit
    }
}
