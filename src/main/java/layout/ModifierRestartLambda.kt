package layout

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.quirks.UiHelpers
import app.ui.func.BinaryFunction
import uimodifier.UiModifier

/**
 * Runs a composable of one modifier again when its restart scope is invalidated; kind picks the
 * composable (5: UiHelpers.promotionAnimation).
 */
class ModifierRestartLambda(
    private val modifier: UiModifier,
    private val changed: Int,
    private val kind: Int,
    @Suppress("unused") private val marker: Byte,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        when (kind) {
            5 -> UiHelpers.promotionAnimation(modifier, composer as s, t_2.M(changed or 1))
        }
        return Unit
    }
}
