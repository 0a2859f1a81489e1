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
import app.ui.event.UiEventLogger
import app.ui.util.logEvent
import com.google.android.gms.internal.measurement.b5_2
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PairingViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val repository: DeviceManager,
    private val deviceScanner: TaggedDelegate,
    private val analytics: UiEventLogger,
    private val supportConfig: FirmwareUpdateAnalytics,
    private val pairingConfig: OutOfRangeAnalytics,
) : AndroidViewModel(application), SyncSession by PermissionPresenter(application, NearbyDevices.INSTANCE) {

    private val savedStateFlow = MutableStateFlow(
        (b5_2.W(savedStateHandle, ReadCharacteristicContinuation::class, emptyMap()) as ReadCharacteristicContinuation).savedState
    )
    val savedStateReadOnly = savedStateFlow.asStateFlow()

    /**
     * Pairing starts out searching, with no timeout warning and no help shown.
     */
    internal val mutableState = MutableStateFlow<StateMarker>(Active())
    val state = mutableState.asStateFlow()

    /**
     * Pairing begins as soon as the view model is constructed; no separate start call is needed.
     */
    private var startJob: Job? = viewModelScope.launch {
        runPairing()
    }
    private var searchJob: Job? = null
    private var timeoutJob: Job? = null
    private var retryJob: Job? = null
    private var retryCount = 0

    /**
     * Any searching-phase state becomes CancelledOutcome; once a device is located, its info is
     * kept and only the step changes to NoConfirmation.
     */
    fun resolveState(): StateMarker =
        when (mutableState.value) {
            is RetryState -> {
                CancelledOutcome
            }
            is LocatedDeviceInfo -> {
                uiState(NoConfirmation)
            }
        }

    fun hiddenHelp() {
        // Only acts while searching. In any other state this is a no-op. The timeout warning is
        // carried over and only the help is dismissed.
        val prev = mutableState.value as? Active ?: return
        mutableState.value = Active(
            warnTimeout = prev.warnTimeout,
            showHelp = null
        )
    }

    fun logContactSupport() {
        // The event name depends on where pairing stopped. Located-device steps other than
        // GeneralFailure and AuthError log nothing.
        when (val state = mutableState.value) {
            is RetryState -> {
                supportConfig.firebaseAnalytics.logEvent("add_searching_contact_support")
            }
            is LocatedDeviceInfo -> {
                val step = state.step
                if (step is GeneralFailure)
                    supportConfig.firebaseAnalytics.logEvent("add_timeout_contact_support")
                else if (step is AuthError)
                    supportConfig.firebaseAnalytics.logEvent("add_pairing_locked_contact_support")
            }
        }
    }

    fun uiState(newState: PairingStep): LocatedDeviceInfo {
        val prev = mutableState.value
        // Keeps the located device info and replaces only the step. Before a device is located,
        // the result carries null device info.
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
        // Each job is nulled after cancelling, so repeated calls, including from onCleared, are
        // harmless.
        startJob?.cancel()
        startJob = null
        searchJob?.cancel()
        searchJob = null
        timeoutJob?.cancel()
        timeoutJob = null
        retryJob?.cancel()
        retryJob = null
        // The state is resolved only after all jobs are cancelled.
        mutableState.value = resolveState()
    }

    companion object {
        private const val INITIAL_ATTEMPT = 0
        private val TIMEOUT_DURATION = 11.seconds
    }
}
