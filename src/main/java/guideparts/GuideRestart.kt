package guideparts

import actions.BoundAction
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.quirks.UiHelpers
import app.ui.func.BinaryFunction

/**
 * Runs a beginner's guide page of UiHelpers again when its restart scope is invalidated; [kind]
 * picks the page: 0 nativeAppGuide, 2 firmwareGuide, 4 referralGuide.
 */
class GuideRestart(
    private val onContinueClick: () -> Unit,
    private val onCloseClick: BoundAction,
    private val changed: Int,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val flags = t_2.M(changed or 1)
        when (kind) {
            0 -> UiHelpers.nativeAppGuide(flags, composer as s, onContinueClick, onCloseClick)
            2 -> UiHelpers.firmwareGuide(flags, composer as s, onContinueClick, onCloseClick)
            4 -> UiHelpers.referralGuide(flags, composer as s, onContinueClick, onCloseClick)
            else -> throw AssertionError(kind)
        }
        return Unit
    }
}
