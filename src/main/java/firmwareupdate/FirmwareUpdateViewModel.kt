package firmwareupdate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.analytics3.FirmwareUpdateAnalytics
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.jobs.SuspendWorker
import app.model4.FirmwareUpdateRouteUpdate
import app.ui.util.logEvent
import firmware.FirmwareRepository
import firmwareevents.UpdateApplying
import firmwareevents.UpdateCompleted
import firmwareevents.UpdateFailed
import firmwareevents.UpdateIdle
import firmwareevents.UpdatePreparing
import firmwareevents.UpdateProgress
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId

class FirmwareUpdateViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatcher: DalnoraRequestFactory,
    private val firmwareRepository: FirmwareRepository,
    private val analytics: FirmwareUpdateAnalytics
):
    ViewModel() {
    /**
     * Starts as Completed when the saved state marks the upgrade finished, so a recreated screen
     * does not restart it; progress always starts at 0.
     */
    private val _stateFlow: MutableStateFlow<FirmwareUpdateViewState> =
        MutableStateFlow(
            FirmwareUpdateViewState(
                state = if (savedStateHandle.get<Boolean>("is_firmware_upgrade_completed") == true) AuthCallback.Completed else AuthCallback.Starting,
                progress = 0f
            )
        )
    val state: StateFlow<FirmwareUpdateViewState> = _stateFlow.asStateFlow()
    private val dalnoraId: DalnoraId
    private var updateJob: Job? = null

    init {
        dalnoraId = savedStateHandle.toRoute<FirmwareUpdateRouteUpdate>(FirmwareUpdateRouteUpdate.typeMap).dalnoraId
        updateJob?.cancel(null)
        // The job runs in viewModelScope and is cancelled again in onCleared.
        updateJob = viewModelScope.launch(
        block = SuspendWorker(this, null, 18)
        )
    }

    override fun onCleared() {
        updateJob?.cancel(null)
        updateJob = null
        // Only an update still Starting, Uploading or Finishing is logged as interrupted when the
        // view model is cleared.
        val currentState = _stateFlow.value.state
        if (currentState == AuthCallback.Starting ||
            currentState == AuthCallback.Uploading ||
            currentState == AuthCallback.Finishing
        ) {
            analytics.firebaseAnalytics.logEvent("fw_update_in_progress_activity_destroyed")
        }
    }

    // Moves the progress towards the target in 200 ms steps spread over the given duration.
    suspend fun animateProgress(target: Float, duration: Duration) {
        val startProgress: Float = _stateFlow.value.progress
        // Progress never moves backwards; an equal or higher current value returns at once.
        if (startProgress >= target) return

        val stepDuration: Duration = 200.milliseconds
        // For example, 5 s / 200 ms = 25 steps; under 200 ms gives 0 steps, the loop never runs
        // and the target is set directly.
        val stepsCount: Int = (duration / stepDuration).toInt()
        val totalDelta = target - startProgress
        val increment = totalDelta / stepsCount

        repeat(stepsCount) { step ->

            val rawProgress = startProgress + (increment * step)
            // Rounds to two decimals: 0 toward 0.5 in 25 steps, step 3 gives 0.06.
            val progressValue = (rawProgress * 100).roundToInt() / 100f

            _stateFlow.value = _stateFlow.value.copy(progress = if (progressValue > 1f) 1f else progressValue)
            delay(stepDuration)
        }
        // The loop's last value stops one increment short, so the exact target is set here.
        _stateFlow.value = _stateFlow.value.copy(progress = target)
    }

    /**
     * The update this screen runs from its construction (SuspendWorker kind 18): follows the steps
     * of firmwareRepository.update for this dalnora. Preparing and Applying run the progress stages
     * (ProgressDelayCoroutine 0 and 1), the upload fills 5% to 47%; on completion the saved state is
     * marked, the progress finishes over 40 s and the update ends Completed; a failure ends it as
     * Error. Both ends are reported to the analytics. No file shows where the firmware image comes
     * from, so none is passed (the update then fails as GeneralError on a connected dalnora).
     */
    suspend fun runUpdate() {
        // A screen recreated after a finished update starts Completed and does not update again.
        if (_stateFlow.value.state == AuthCallback.Completed) return
        var stage: Job? = null
        firmwareRepository.update(dalnoraId, null).collect { event ->
            when (event) {
                UpdateIdle -> {}
                UpdatePreparing -> {
                    // The running stage is cancelled first, so two animations never move the progress at once.
                    stage?.cancel(null)
                    stage = viewModelScope.launch { ProgressDelayCoroutine(0, this@FirmwareUpdateViewModel).delayAndAnimate() }
                }
                is UpdateProgress -> {
                    stage?.cancel(null)
                    val progress = ((event.progress * 0.42f + 0.05f) * 100f).roundToInt() / 100f
                    _stateFlow.value = _stateFlow.value.copy(state = AuthCallback.Uploading, progress = progress)
                }
                UpdateApplying -> {
                    stage?.cancel(null)
                    stage = viewModelScope.launch { ProgressDelayCoroutine(1, this@FirmwareUpdateViewModel).delayAndAnimate() }
                }
                UpdateCompleted -> {
                    // Stored before the finishing animation, so a recreated screen does not restart the update.
                    savedStateHandle["is_firmware_upgrade_completed"] = true
                    stage?.cancel(null)
                    _stateFlow.value = _stateFlow.value.copy(state = AuthCallback.Finishing)
                    animateProgress(1f, 40.seconds)
                    analytics.reportFirmwareUpdateFinished(true, null)
                    _stateFlow.value = _stateFlow.value.copy(state = AuthCallback.Completed)
                }
                is UpdateFailed -> {
                    stage?.cancel(null)
                    analytics.reportFirmwareUpdateFinished(false, event.reason)
                    _stateFlow.value = _stateFlow.value.copy(state = AuthCallback.Error)
                }
            }
        }
    }

    fun cancelUpdate() {
        analytics.firebaseAnalytics.logEvent("fw_update_cancel")
        // The update job is cancelled and the state changes; progress is left as it is.
        updateJob?.cancel(null)
        updateJob = null
        _stateFlow.value = _stateFlow.value.copy(state = AuthCallback.Cancel)
    }
}
