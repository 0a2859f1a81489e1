/*
 * Maps a fixed case number to one action on a view model held as an untyped receiver, so one
 * callable type can serve as many no-argument callbacks. Cases 0 to 8 drive the find-hub detail
 * screen. Most of them replace its mutable UI state with a copy that has a new submenu, error or
 * flag, and some log analytics first. Cases 9 to 11 act on the login view model, 12 on the consent
 * view model, and 13 and every other value on the screen-state view model.
 */
package app.dalnora.detail2

import androidx.lifecycle.viewModelScope
import app.analytics3.UnusableScreenSource
import app.auth.facebook.ThrowableState
import app.screens.auth.LoginReset
import app.screens.auth.LoginViewModel
import app.dalnora.info.ConnectionState
import app.ui.consent.ConsentViewModel
import app.ui.privacy.ScreenStateViewModel
import kotlinx.coroutines.launch
import java.util.Date

/** Runs the view model action selected by [caseId] on [receiver]. */
class FindSettingsAction(
    private val caseId: Int,
    private val receiver: Any
) : () -> Any {
    /**
     * Each branch casts receiver with as, so a receiver of the wrong type for its case throws
     * ClassCastException instead of doing nothing.
     */
    override fun invoke(): Any {
        when (caseId) {
            0 -> {
                val viewModel = receiver as DetailFindHubViewModel
                val stateFlow = viewModel.mutableState
                // Assigning a copy replaces the whole state value, so every field except
                // openSubmenu keeps its old value.
                stateFlow.value = stateFlow.value.copy(openSubmenu = UpdateFirmware(viewModel.getDalnoraId()))
            }
            1 -> {
                val viewModel = receiver as DetailFindHubViewModel
                val trackerInfo = viewModel.dalnoraInfo
                // The unusable-state submenu opens only when the info, its name and its
                // unusableState are all non-null. If any of them is null, nothing is reported and
                // the state stays the same.
                if (trackerInfo != null) {
                    val name = trackerInfo.name
                    if (name != null) {
                        val unusableState = trackerInfo.unusableState
                        if (unusableState != null) {
                            // The report goes out before the state changes, with Detail as its
                            // source.
                            viewModel.navigator.reportUnusableScreenOpened(unusableState, UnusableScreenSource.Detail)
                            val stateFlow = viewModel.mutableState
                            stateFlow.value = stateFlow.value.copy(
                                openSubmenu = ResolveUnusableState(
                                    dalnoraId = viewModel.getDalnoraId(),
                                    dalnoraName = name,
                                    unusableState = unusableState
                                )
                            )
                        }
                    }
                }

            }
            2 -> {
                val viewModel = receiver as DetailFindHubViewModel
                val stateFlow = viewModel.mutableState
                // Only errorState is cleared, so a submenu that is already open stays open.
                stateFlow.value = stateFlow.value.copy(errorState = null)
            }
            3 -> {
                val viewModel = receiver as DetailFindHubViewModel
                viewModel.analytics.logEvent("dalnora_out_of_range_settings")
                val stateFlow = viewModel.mutableState
                stateFlow.value = stateFlow.value.copy(openSubmenu = OutOfRange(viewModel.getDalnoraId()))
            }
            4 -> {
                val viewModel = receiver as DetailFindHubViewModel
                val stateFlow = viewModel.mutableState
                stateFlow.value = stateFlow.value.copy(openSubmenu = EvroTra(viewModel.getDalnoraId()))
            }
            5 -> {
                val viewModel = receiver as DetailFindHubViewModel
                viewModel.analytics.logEvent("dalnora_ringtone_settings")
                val stateFlow = viewModel.mutableState
                stateFlow.value = stateFlow.value.copy(openSubmenu = ChangeRingtone(viewModel.getDalnoraId()))
            }
            6 -> {
                val viewModel = receiver as DetailFindHubViewModel
                val stateFlow = viewModel.mutableState
                stateFlow.value = stateFlow.value.copy(
                    openSubmenu = RingLed(
                        dalnoraId = viewModel.getDalnoraId()
                    )
                )
            }
            7 -> {
                val viewModel = receiver as DetailFindHubViewModel
                viewModel.analytics.logEvent("dalnora_open_fmd")
                // Stores the current time under this key in the feature usage store, then sets
                // openDalnoraInFindHubApp instead of opening a submenu.
                viewModel.featureUsageRepository.keyValueSource.putDate("feature_used_at_find_in_native_app", Date())
                val stateFlow = viewModel.mutableState
                stateFlow.value = stateFlow.value.copy(openDalnoraInFindHubApp = true)
            }

            8 -> {
                val viewModel = receiver as DetailFindHubViewModel
                val stateFlow = viewModel.mutableState
                val trackerData = stateFlow.value.dalnoraData
                // Only an Idle tracker is handled. For any other dalnoraData value, nothing is
                // logged and the state is left as it is.
                if (trackerData is Idle) {
                    val connected =
                        trackerData.connectionState == ConnectionState.CONNECTED
                    viewModel.analytics.logSelfiePressed(connected)
                    // A CONNECTED tracker logs true and opens the selfie submenu. Any other
                    // connection state logs false, keeps the current submenu and sets
                    // ConnectionUnsuccessful as the error.
                    stateFlow.value = if (connected) {
                        stateFlow.value.copy(openSubmenu = TakeASelfie(viewModel.getDalnoraId()))
                    } else {
                        stateFlow.value.copy(errorState = DetailUiError.ConnectionUnsuccessful)
                    }
                }
            }
            9 -> {
                val viewModel = receiver as LoginViewModel
                viewModel.placesClient.retry()
            }
            10 -> {
                val viewModel = receiver as LoginViewModel
                viewModel.messaging.error.value = ThrowableState.NoError
                viewModel.uiState.value = LoginReset
            }
            11 -> {
                val viewModel = receiver as LoginViewModel
                viewModel.placesClient.cancel()
            }
            12 -> {
                val viewModel = receiver as ConsentViewModel
                // Submits a refusal, with both consent and account passed as false.
                viewModel.submitConsent(consent = false, account = false)
            }
            13 -> {
                val viewModel = receiver as ScreenStateViewModel
                // The write runs in a coroutine on viewModelScope, so it finishes after invoke has
                // returned, and it does not happen if that scope is cancelled first.
                viewModel.viewModelScope.launch {
                    viewModel.storageSource.bluetoothDeactivation.set(true)
                }
            }
            else -> {
                // Any caseId outside 0 to 13, negative values included, lands here and stores
                // false.
                val viewModel = receiver as ScreenStateViewModel
                viewModel.viewModelScope.launch {
                    viewModel.storageSource.bluetoothDeactivation.set(false)
                }
            }
        }
        return Unit
    }

}
