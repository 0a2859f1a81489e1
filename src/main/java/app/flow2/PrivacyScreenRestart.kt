package app.flow2

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction
import app.ui.func.ThunkFunction
import privacy.showScreen

/** Runs the privacy step's screen (privacy.showScreen) again with its arguments when its restart scope is invalidated. */
class PrivacyScreenRestart(
    @JvmField val screenTitle: String,
    @JvmField val showNavIcon: Boolean,
    @JvmField val onBackClick: ThunkFunction<Unit>,
    @JvmField val onContinueClick: ThunkFunction<Unit>,
    @JvmField val onTermsAndPrivacyClick: ThunkFunction<Unit>,
    @JvmField val changed: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        showScreen(screenTitle, showNavIcon, onBackClick, onContinueClick, onTermsAndPrivacyClick, composer as s, t_2.M(this.changed or 1))
        return Unit
    }
}
