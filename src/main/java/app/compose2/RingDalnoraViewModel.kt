/*
 * Drives a screen that rings one dalnora, whose id is read from the navigation route in saved
 * state. When the ViewModel is created it asks ringRepository to ring the device and keeps copying
 * the device's color and ring state from dalnoraRequestFactory into a StateFlow that the UI reads.
 * stopRinging, which onCleared also calls, asks deviceRepository for the dalnora state only while
 * the last known state is RINGING.
 */
package app.compose2

import analytics.AnalyticsAdapter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import app.async2.TaggedDelegate
import app.colors.rgbOf
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.dalnora.info.AlertState
import app.pairing.state.RingDalnoraRoute

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import net.dalnora.app.ui.common.ColorArgb
import remote.ChipoloRemoteSource

class RingDalnoraViewModel(
    savedStateHandle: SavedStateHandle,
    dalnoraRequestFactory: DalnoraRequestFactory,
    asyncDelegate: TaggedDelegate,
    private val ringRepository: ChipoloRemoteSource,
    private val deviceRepository: AnalyticsAdapter,
) : ViewModel() {

    private val dalnoraId = savedStateHandle.toRoute<RingDalnoraRoute>(RingDalnoraRoute.typeMap).dalnoraId

    /**
     * Before the first emission the color is null and the state is NOT_RINGING, so stopRinging
     * does nothing until the device reports RINGING.
     */
    private val stateFlow = MutableStateFlow(
        RingDalnoraViewState(
            dalnoraColor = null,
            dalnoraRingState = AlertState.NOT_RINGING,
            onRingingStopped = false,
        ),
    )

    val uiState = stateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs in a child coroutine, so observing the dalnora starts without waiting for the
            // ring request to finish.
            viewModelScope.launch {
                ringRepository.ring(dalnoraId)
            }

            // collect suspends for as long as viewModelScope lives; each emission replaces the
            // color and ring state and leaves onRingingStopped as it was.
            dalnoraRequestFactory.observeDalnora(dalnoraId).collect { dalnora ->
                stateFlow.update {
                    it.copy(
                        dalnoraColor = ColorArgb(dalnora.color.rgbOf()),
                        dalnoraRingState = dalnora.ringState,
                    )
                }
            }
        }
    }

    fun stopRinging() {
        // Reads the last collected ring state, so the check can lag behind the device if an update
        // has not arrived yet.
        if (stateFlow.value.dalnoraRingState == AlertState.RINGING) {
            // NonCancellable keeps this request from being cancelled with viewModelScope, so the
            // call from onCleared still runs after the scope is cancelled.
            viewModelScope.launch(NonCancellable) {
                deviceRepository.fetchDalnoraState(dalnoraId)
            }
        }
    }

    override fun onCleared() {
        stopRinging()
    }
}
