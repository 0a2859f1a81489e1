/*
 * A zero-argument callback that runs one of several UI actions, chosen by caseIndex. The fields
 * first and second hold the two objects that action needs. Each case casts both fields to the
 * types it expects, performs its side effect and returns Unit. A caseIndex with no matching case
 * throws NoWhenBranchMatchedException. Callers must pair each index with matching argument types,
 * or the casts throw ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compat

import androidx.compose.runtime.a1_2
import androidx.compose.runtime.h3_2
import app.pairing.state.ScreenEventHandler
import app.callbacks2.CallbackDispatcher
import app.analytics3.GuideAnalytics
import firmwareupdate.FirmwareUpdateViewModel
import firmwareupdate.FirmwareUpdateViewState
import app.flow4.FirmwareInfoViewState
import app.model6.PairingViewModel
import app.model6.RetryState
import app.model6.StateMarker
import app.share.HelpActionHandler
import app.ui.cards.CardStyle
import app.ui.func.ThunkFunction
import app.ui.util.logEvent
import app.focus.ThemeValue
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationNameFragment

class MultiCaseAction(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?
) : ThunkFunction<Any?> {

    override fun invoke(): Any? {
        // Only indexes 6, 7, 10, 18, 22, 23, 24 and 26 are handled, and every other value falls to
        // the else branch.
        when (this.caseIndex) {
            6 -> {
                val logger = this.first as GuideAnalytics
                val handler = this.second as HelpActionHandler
                // The event is logged before the handler runs, so a handler that throws does not
                // stop the event from being recorded.
                logger.firebaseAnalytics.logEvent("dalnora_guide_complete")
                handler.invoke()
                return Unit
            }
            7 -> {
                val logger = this.first as GuideAnalytics
                val handler = this.second as HelpActionHandler
                logger.firebaseAnalytics.logEvent("guide_skip")
                handler.invoke()
                return Unit
            }
            10 -> {
                val action = this.first as MultiCaseAction
                val item = this.second as a1_2
                // The flag is cleared before the nested action is invoked, so that action already
                // sees false when it runs.
                item.value = false
                action.invoke()
                return Unit
            }
            18 -> {
                val item: h3_2<*> = this.first as a1_2
                val dispatcher = this.second as CallbackDispatcher
                val product = (item.value as FirmwareInfoViewState).dalnoraProduct
                // The current view state may carry no product, and in that case the dispatcher is
                // not called at all.
                if (product != null) {
                    dispatcher.invoke(product)
                }
                return Unit
            }
            22 -> {
                val viewModel = this.first as FirmwareUpdateViewModel
                val item = this.second as a1_2
                val state = (item.value as FirmwareUpdateViewState).state
                // The update is cancelled only when the state enum sits at its first constant,
                // ordinal 0, and any other state does nothing.
                if (state.ordinal == 0) {
                    viewModel.cancelUpdate()
                }
                return Unit
            }
            23 -> {
                val handler = this.first as ScreenEventHandler
                val style = this.second as CardStyle
                handler.invoke(style)
                return Unit
            }
            24 -> {
                val fragment = this.first as SavedLocationNameFragment
                val holder = this.second as ThemeValue
                // The holder is released on both paths, but the location is submitted only when
                // the submit button is enabled, and always after the release.
                if (fragment.binding.submit.isEnabled) {
                    ThemeValue.release(holder)
                    fragment.submitLocation()
                } else {
                    ThemeValue.release(holder)
                }
                return Unit
            }
            26 -> {
                val viewModel = this.first as PairingViewModel
                val item = this.second as h3_2<*>
                val marker = item.value as StateMarker
                // Pairing is cancelled only while the current marker is a RetryState, and other
                // markers are ignored.
                if (marker is RetryState) {
                    viewModel.cancelPairing()
                }
                return Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
