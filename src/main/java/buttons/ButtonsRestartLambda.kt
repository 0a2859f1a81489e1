package buttons

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.quirks.UiHelpers
import app.theme2.ButtonColors
import app.ui.func.BinaryFunction
import uimodifier.UiModifier

/** Runs UiHelpers.actionButtons again, with the same arguments, when its restart scope is invalidated. */
class ButtonsRestartLambda(
    private val mainActionText: String,
    private val onMainActionClick: () -> Unit,
    private val modifier: UiModifier,
    private val mainPalette: ButtonColors?,
    private val subActionText: String?,
    private val subPalette: ButtonColors?,
    private val tertiaryActionText: String?,
    private val onSubActionClick: (() -> Unit)?,
    private val onTertiaryActionClick: (() -> Unit)?,
    private val enabled: Boolean,
    private val changed: Int,
    private val defaults: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        UiHelpers.actionButtons(
            mainActionText, onMainActionClick, modifier, mainPalette, subActionText, subPalette, tertiaryActionText,
            onSubActionClick, onTertiaryActionClick, enabled, composer as s, t_2.M(changed or 1), defaults,
        )
        return Unit
    }
}
