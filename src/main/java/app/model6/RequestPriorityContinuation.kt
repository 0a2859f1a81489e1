/*
 * Handles the values collected from pairing and logo flows for a PairingViewModel; kind selects
 * which. Each pairing state first produces analytics and log output, then cancels the timeout or
 * retry job unless that job's state is current. It then maps the state to a new AddUiState, which
 * it writes to owner.uiState, and may start loading a custom face logo. The state is shared
 * through the owner: uiState, timeoutJob, retryJob, searchJob and retryCount. Each branch of the
 * mapping reads the UI state that was in place before the write.
 */
package app.model6

import analytics.logEvent
import analytics.logEventWithParams
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import face.customize.FaceId
import face.customize.FaceLogo
import app.jobs.SuspendWorker
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger
import net.dalnora.app.ui.add.SelectedProductInfo
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import palette.toArgb
import pairing.Cancelled
import pairing.DeprecatedDevice
import pairing.FmnUnsupported
import pairing.FoundFastPair
import pairing.PairSuccess
import pairing.Pairing
import pairing.PairingLocked
import pairing.PairingOverride
import pairing.PairingState
import pairing.PairingTimeout
import pairing.Protocol4Locked
import pairing.Retry
import pairing.SearchCanceled
import pairing.SearchStarted
import pairing.SearchStopped
import pairing.StateUnchanged
import errors.UnsupportedProtocol

/**
 * kind 0 expects FaceLogo values; any other kind expects PairingState values.
 */
class RequestPriorityContinuation(val owner: PairingViewModel, val kind: Int) : FlowCollector<Any?> {

    suspend fun onPairingState(state: PairingState) {
        val selectedProduct = owner.savedStateReadOnly
        val uiState = owner.uiState

        // The guard means the message string is only built when level 3 is loggable.
        if (Logger.isLoggable(3)) {
            Logger.log(3, "State changed: $state", null)
        }
        val outOfRangeAnalytics = owner.pairingConfig
        val addAnalytics = owner.supportConfig

        when (state) {
            is DeprecatedDevice -> logEvent(addAnalytics.firebaseAnalytics, "add_found_deprecated")
            is FmnUnsupported -> logEvent(addAnalytics.firebaseAnalytics, "add_found_fmn_unsupported")
            is PairingLocked -> {
                // A Protocol4Locked state whose secret is correct logs the generic locked event,
                // and the same split picks LockedP4Failure or LockedFailure further down.
                if (state is Protocol4Locked && !state.secretCorrect) {
                    logEvent(addAnalytics.firebaseAnalytics, "add_pairing_locked_p4")
                    // The exception is never thrown; it only attaches a stack trace to the log
                    // entry.
                    val exception = Exception("Locked on protocol 4 Dalnora")
                    if (Logger.isLoggable(6)) {
                        Logger.log(6, "Protocol 4 Dalnora secret incorrect", exception)
                    }
                } else {
                    logEvent(addAnalytics.firebaseAnalytics, "add_pairing_locked")
                }
            }
            is PairingOverride -> logEvent(addAnalytics.firebaseAnalytics, "add_pairing_override")
            is PairSuccess -> {
                val info = state.pairedDalnoraInfo
                logEventWithParams(addAnalytics.firebaseAnalytics, "add_succeeded", "hw_rev" to info.hardwareRevision)
                if (info.outOfRangeEnabled) {
                    logEvent(outOfRangeAnalytics.firebaseAnalytics, "out_of_range_enabled_on_add")
                } else {
                    // The boolean is sent as 1 or 0.
                    val hasRequiredSensors = if (info.outOfRangeHasRequiredSensors) 1 else 0
                    logEventWithParams(
                        outOfRangeAnalytics.firebaseAnalytics,
                        "out_of_range_disabled_on_add",
                        "has_required_sensors" to hasRequiredSensors,
                    )
                }
            }
            is UnsupportedProtocol -> {
                val exception = Exception("Trying to add a Dalnora with unsupported protocol")
                if (Logger.isLoggable(6)) {
                    Logger.log(6, "Trying to add a Dalnora with unsupported protocol", exception)
                }
                logEvent(addAnalytics.firebaseAnalytics, "add_pairing_protocol_not_supported")
            }
            // These states are listed so that the when covers them without emitting any analytics.
            SearchStarted, SearchStopped, Cancelled, is Pairing, StateUnchanged, PairingTimeout, is FoundFastPair, is Retry -> {}
            is SearchCanceled -> {
                // The cancel event is only logged when the UI was showing a search in progress.
                if (uiState.value is SearchInProgress) {
                    logEvent(addAnalytics.firebaseAnalytics, "add_searching_canceled")
                }
            }
        }

        // The search timeout only runs while the state is SearchStopped
        if (state !is SearchStopped) {
            // A SearchStarted followed by SearchStopped cancels the timer and then launches a new
            // one, so the full delay starts over.
            owner.timeoutJob?.cancel()
        }

        // The retry job only runs while the state is PairingOverride
        if (state !is PairingOverride) {
            owner.retryJob?.cancel()
        }

        // Map the pairing state to the UI state
        val newState: AddUiState =
            when (state) {
                is SearchStarted -> SearchingState()
                is SearchStopped -> {
                    // Both values are carried over from a previous SearchingState; otherwise
                    // warnTimeout is false and showHelp is null.
                    val warnTimeout = (uiState.value as? SearchingState)?.warnTimeout ?: false
                    val showHelp = (uiState.value as? SearchingState)?.showHelp
                    // Show the timeout warning once the timeout expires
                    if (!warnTimeout) {
                        val timeoutJob = owner.timeoutJob
                        // The guard keeps repeated SearchStopped states from starting a second
                        // timer while one is still running.
                        if (timeoutJob == null || !timeoutJob.isActive) {
                            owner.timeoutJob = owner.viewModelScope.launch(block = PairingFlowJob(owner, 2))
                        }
                    }
                    SearchingState(warnTimeout, showHelp)
                }
                is StateUnchanged -> uiState.value
                is Cancelled -> DoneState
                is DeprecatedDevice -> FailedState(DeprecatedFailure)
                is FmnUnsupported -> FailedState(FmnUnsupportedFailure)
                is FoundFastPair -> {
                    val productId =
                        when (state.fastPairModel.ordinal) {
                            0 -> DalnoraProductId.LOOP
                            1 -> DalnoraProductId.POP
                            2 -> DalnoraProductId.CARD_V2
                            3 -> DalnoraProductId.LOOP_MERCEDES_BENZ
                            else -> throw NoWhenBranchMatchedException()
                        }
                    FailedState(ProductFailure(productId))
                }
                is Pairing -> {
                    val dalnoraId = state.dalnoraId
                    // The advertised serial wins. Otherwise the serial is derived from dalnoraId,
                    // and it stays null when both are missing.
                    val serial = state.serialNumber?.value ?: dalnoraId?.let { d_2.K(it.longId) }
                    // The color is looked up from the current colorSource value on every Pairing
                    // state.
                    val color = owner.colorSource.value.getColor(state.dalnoraAppearance.colorId)
                    val current = uiState.value
                    // The first Pairing state creates details with no bitmap, starting at
                    // ConnectingStep. Later ones keep any loaded bitmap through copy and replace
                    // only the id, serial and color.
                    if (current !is LocatedDeviceInfo) {
                        LocatedDeviceInfo(PairingDetails(dalnoraId, serial, toArgb(color), null), ConnectingStep)
                    } else {
                        // If the existing details are null, as after a Retry that had no located
                        // device, they stay null.
                        val details = current.details?.copy(dalnoraId = dalnoraId, serial = serial, color = toArgb(color))
                        val step = current.step
                        // Retry and timeout steps are replaced once pairing continues
                        LocatedDeviceInfo(
                            details,
                            if (step !is RetryingStep && step !is TimedOutState) step else ConnectingStep,
                        )
                    }
                }
                is PairingOverride -> {
                    val retryJob = owner.retryJob
                    if (retryJob == null || !retryJob.isActive) {
                        // A new timer is launched only if none is active; any state other than
                        // PairingOverride cancels it above.
                        owner.retryJob = owner.viewModelScope.launch(block = RetryTimerJob(owner, 0))
                    }
                    val timeout = 10.seconds
                    val product = selectedProduct.first()
                    // The flag is true only for the DALNORA_SHAKE product.
                    owner.withStep(OverrideStep(timeout, product == SelectedProductInfo.DALNORA_SHAKE))
                }
                is PairingLocked ->
                    owner.withStep(if (state is Protocol4Locked && !state.secretCorrect) LockedP4Failure else LockedFailure)
                is PairingTimeout -> owner.withStep(TimedOutState)
                is UnsupportedProtocol -> {
                    val product = selectedProduct.first()
                    owner.withStep(
                        if (product == SelectedProductInfo.PARTNER_EKSTER_CARD) EksterUnsupportedStep else UnsupportedProtocolStep,
                    )
                }
                is Retry -> {
                    // The counter is not reset here, so two Retry states give RetryingStep(1) and
                    // then RetryingStep(2).
                    owner.retryCount++
                    val current = uiState.value as? LocatedDeviceInfo
                    val step = RetryingStep(owner.retryCount)
                    // When there is no located device yet, the Retry step is shown with null
                    // details.
                    if (current != null) current.copy(step = step) else LocatedDeviceInfo(null, step)
                }
                is PairSuccess -> {
                    // The paired dalnoraId replaces the one seen while pairing. Details stay null
                    // if none were set.
                    val located = owner.withStep(PairedStep)
                    val details = located.details
                    // Only dalnoraId is replaced; the serial, color and bitmap stay.
                    located.copy(details = details?.copy(dalnoraId = state.pairedDalnoraInfo.dalnoraId))
                }
                is SearchCanceled -> owner.resolveState()
                else -> throw NoWhenBranchMatchedException()
            }
        // The UI state is written only once, after the whole mapping.
        uiState.value = newState

        // Load the custom face logo if the device has one and no logo is shown yet
        val faceId = (state as? Pairing)?.dalnoraAppearance?.faceId?.takeIf { it != FaceId.DEFAULT }
        val bitmap = (uiState.value as? LocatedDeviceInfo)?.details?.bitmap
        if (faceId != null && bitmap == null) {
            val searchJob = owner.searchJob
            // Together with the bitmap check, this starts at most one load at a time and stops
            // loading once a logo is stored.
            if (searchJob == null || !searchJob.isActive) {
                owner.searchJob = owner.viewModelScope.launch(block = SuspendWorker(owner, faceId, 10))
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if a value of another type reaches kind 0, and the same goes for
                // PairingState below.
                val logo = value as FaceLogo?
                val uiState = owner.uiState
                // A null logo is ignored. A logo that arrives after the UI has left
                // LocatedDeviceInfo is dropped, and it is also lost when the details are null.
                if (logo != null) {
                    val bitmap = logo.logo
                    val current = uiState.value as? LocatedDeviceInfo
                    if (current != null) {
                        if (Logger.isLoggable(3)) {
                            Logger.log(3, "Loaded custom face logo.", null)
                        }
                        val details = current.details
                        uiState.value = current.copy(details = details?.copy(bitmap = bitmap))
                    }
                }
            }
            else -> onPairingState(value as PairingState)
        }
    }
}
