/*
 * View model that takes a dalnora id from the saved navigation route and exposes a ring state flow
 * that starts at AuthState. Its init launches two coroutines in viewModelScope, one built by
 * SuspendTask for each injected controller with codes 25 and 26. Each is handed this view model.
 */
package app.suspend2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.internal.measurement.b5_2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import net.dalnora.domain.dalnora.DalnoraId

import app.flow5.SuspendTask

import app.dalnora.actions.TrackerRequestFactory
import app.ralrinex.RalriNexController

import app.cydavex.route.Demonstration

internal class RingViewModel(
    savedStateHandle: SavedStateHandle,
    lifecycleHost: TrackerRequestFactory,
    ralriNex: RalriNexController,
) : ViewModel() {

    val dalnoraId: DalnoraId
    /**
     * Writable source of the ring state; ringStateHelper is its read-only view for observers.
     */
    val ringState: MutableStateFlow<ResultTag> = MutableStateFlow(AuthState)
    val ringStateHelper: StateFlow<ResultTag> = ringState.asStateFlow()

    init {
        // Reads the navigation route from the saved state.
        val serializer = Demonstration.cachedSerializer
        // The cast throws ClassCastException if the stored route is not a Demonstration.
        val authOrDemonstration = b5_2.W(savedStateHandle, Demonstration::class, serializer) as Demonstration
        dalnoraId = authOrDemonstration.dalnoraId

        // dalnoraId is assigned above, before either task is launched.
        viewModelScope.launch(block = SuspendTask(lifecycleHost, this, 25))
        viewModelScope.launch(block = SuspendTask(ralriNex, this, 26))
    }
}
