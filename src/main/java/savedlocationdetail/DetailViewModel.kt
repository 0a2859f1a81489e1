package savedlocationdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.n0_2
import androidx.lifecycle.viewModelScope
import app.dalnora.actions.SavedLocationStore
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import layout.DispatchHandler
import locationdetail.DeleteState
import locationdetail.EvroTraFinishEvent
import locationdetail.EvroTraIdle
import locationdetail.EvroTraState
import locationdetail.NormalState
import net.dalnora.domain.savedlocation.SavedLocationId
import outcome.Success
import savedlocation.SavedLocation

/**
 * The saved-location detail screen: [locationLiveData] shows the location whose id is set in
 * [selectedLocationId] (as the list screen's view model, it reads the store and deletes through
 * the saved-location commands), and [removeSavedLocation] deletes it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DetailViewModel(
    val store: SavedLocationStore,
    val commands: DispatchHandler,
) : ViewModel() {

    val selectedLocationId = MutableLiveData<SavedLocationId>()

    val locationLiveData = n0_2<EvroTraState>(EvroTraIdle)

    init {
        viewModelScope.launch {
            selectedLocationId.asFlow()
                .distinctUntilChanged()
                .flatMapLatest { id -> store.observeLocation(id) }
                .collect { location ->
                    // A removed location emits nothing to show; the delete result closes the screen.
                    if (location is SavedLocation) {
                        val deleteState = (locationLiveData.d() as? NormalState)?.deleteState
                        locationLiveData.k(NormalState(location, deleteState))
                    }
                }
        }
    }

    /** Deletes the shown location; the screen closes on success and shows the error otherwise. */
    fun removeSavedLocation() {
        val state = locationLiveData.d() as? NormalState ?: return
        locationLiveData.k(state.copy(deleteState = DeleteState.PENDING))
        viewModelScope.launch {
            val result = commands.deleteSavedLocation(state.savedLocation.id)
            if (result is Success) {
                locationLiveData.k(EvroTraFinishEvent)
            } else {
                val current = locationLiveData.d() as? NormalState ?: return@launch
                locationLiveData.k(current.copy(deleteState = DeleteState.FAILED))
            }
        }
    }
}
