/*
 * Holds the add-device pairing screen's state and the coroutine jobs that drive it. Construction
 * at once launches runPairing, which starts two PairingFlowJob coroutines in one scope. The
 * search, timeout and retry job fields are never assigned in this class, only cancelled, and
 * cancelPairing cancels all four jobs together. uiState is the one shared state flow: jobs write
 * to it, and resolveState, withStep and hiddenHelp build replacements from its current value.
 * retry cancels first, so old jobs stop before the state is reset and pairing starts again.
 */
package app.model6

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics3.FirmwareUpdateAnalytics
import app.analytics3.OutOfRangeAnalytics
import app.async2.TaggedDelegate
import app.dalnora.connection.DeviceManager
import app.logging.Logger2
import app.guide.actions.NearbyDevices
import app.sync2.PermissionPresenter
import app.sync2.SyncSession
import app.repository.FaceLogoRepository
import app.ui.util.logEvent
import net.dalnora.app.ui.add.SelectedProductInfo
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PairingViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    internal val repository: DeviceManager,
    private val deviceScanner: TaggedDelegate,
    internal val analytics: FaceLogoRepository,
    internal val supportConfig: FirmwareUpdateAnalytics,
    internal val pairingConfig: OutOfRangeAnalytics,
) : AndroidViewModel(application), SyncSession by PermissionPresenter(application, NearbyDevices.INSTANCE) {

    /**
     * Holds null when the handle has no value under that key.
     */
    private val savedStateFlow = MutableStateFlow(
        // The product the user picked, read under the route's argument name.
        savedStateHandle.get<SelectedProductInfo>("savedState")
    )
    val savedStateReadOnly = savedStateFlow.asStateFlow()

    internal val uiState = MutableStateFlow<AddUiState>(SearchingState())

    /** The known colours a found Dalnora's colour id is drawn with. */
    internal val colorSource = MutableStateFlow(palette.DalnoraPalette())

    /**
     * Launched during construction, so pairing starts as soon as the view model exists, before any
     * screen call.
     */
    private var startJob: Job? = viewModelScope.launch {
        runPairing()
    }
    internal var searchJob: Job? = null
    internal var timeoutJob: Job? = null
    internal var retryJob: Job? = null
    /**
     * retry resets this to INITIAL_ATTEMPT; this class never increments it.
     */
    internal var retryCount = 0

    // Refreshes the repository and runs the scan, collecting its pairing states into uiState.
    private suspend fun runPairing() = coroutineScope {
        // coroutineScope waits for both children. Cancelling startJob therefore cancels both flow
        // jobs, and the job only completes when both have ended.
        launch(block = PairingFlowJob(this@PairingViewModel, 0))
        launch(block = PairingFlowJob(this@PairingViewModel, 1))
    }

    /**
     * Returns the cancelled form without storing it. For example, a LocatedDeviceInfo with step
     * WaitingForConfirmation becomes the same value with NoConfirmation, and any other state
     * except SearchInProgress is returned unchanged.
     */
    fun resolveState(): AddUiState =
        when (uiState.value) {
            is SearchInProgress -> {
                DoneState
            }
            is LocatedDeviceInfo -> {
                withStep(NoConfirmation)
            }
            else -> uiState.value
        }

    fun hiddenHelp() {
        // Does nothing unless the screen is in SearchingState. The timeout warning is kept and
        // only the help event is cleared.
        val prev = uiState.value as? SearchingState ?: return
        uiState.value = SearchingState(
            warnTimeout = prev.warnTimeout,
            showHelp = null
        )
    }

    fun logContactSupport() {
        // Only three cases log. A located device at any step other than timed out or locked logs
        // nothing.
        when (val state = uiState.value) {
            is SearchInProgress -> {
                supportConfig.firebaseAnalytics.logEvent("add_searching_contact_support")
            }
            is LocatedDeviceInfo -> {
                val step = state.step
                if (step is TimedOutState)
                    supportConfig.firebaseAnalytics.logEvent("add_timeout_contact_support")
                else if (step is LockedFailure || step is LockedP4Failure)
                    supportConfig.firebaseAnalytics.logEvent("add_pairing_locked_contact_support")
            }
            else -> {}
        }
    }

    /**
     * Builds the value without writing uiState. If no device has been located yet, the first field
     * is null.
     */
    fun withStep(newState: PairingStep): LocatedDeviceInfo {
        val prev = uiState.value
        return if (prev is LocatedDeviceInfo)
            prev.copy(step = newState)
        else
            LocatedDeviceInfo(null, newState)
    }

    override fun onCleared() {
        cancelPairing()
    }

    // Stops every running pairing job and moves the state to its cancelled form.
    fun cancelPairing() {
        if (Logger2.isLoggable(3)) {
            Logger2.logWithCaller(3, "Cancel", null)
        }
        // Each job is nulled after cancelling, so calling this a second time cancels nothing
        // again.
        startJob?.cancel()
        startJob = null
        searchJob?.cancel()
        searchJob = null
        timeoutJob?.cancel()
        timeoutJob = null
        retryJob?.cancel()
        retryJob = null
        // Must run after the jobs are cancelled, so no flow job overwrites the cancelled state.
        uiState.value = resolveState()
    }

    /** What the screen's back, cancel and stop call. */
    fun cancel() = cancelPairing()

    /** Starts pairing over from the search, as on construction. */
    fun retry() {
        cancelPairing()
        retryCount = INITIAL_ATTEMPT
        uiState.value = SearchingState()
        // Stored in startJob so that the next cancel or onCleared stops this run as well.
        startJob = viewModelScope.launch { runPairing() }
    }

    /** Logs where pairing stopped, then opens the support sheet. */
    fun contactSupport(supportSheet: () -> Any?) {
        logContactSupport()
        supportSheet()
    }

    companion object {
        private const val INITIAL_ATTEMPT = 0
        internal val TIMEOUT_DURATION = 11.seconds
    }
}
