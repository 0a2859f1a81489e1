package net.dalnora.app.ui.savedlocations.addedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import app.dalnora.core.DispatchHolder as PlacesRepository
import kotlin.properties.Delegates
import maps.GeocoderSource
import net.dalnora.domain.savedlocation.SavedLocationId
import app.dalnora.actions.SavedLocationStore as SavedLocationRepository
import androidx.lifecycle.asLiveData
import savedlocation.SavedLocation

class SavedLocationViewModel(
    val repository: SavedLocationRepository,
    val geocoderSource: GeocoderSource,
    val placesRepository: PlacesRepository,
    // Nothing reads it; the component passes a holder of its own (the fragment has its own last-location source).
    val lastKnownLocationSource: Any
) : ViewModel() {

    val savedLocationIdData = MutableLiveData<SavedLocationId>()

    /**
     * Once the saved location for [savedLocationIdData] is loaded, [InitialState] is
     * replaced by the screen state it was created for.
     */
    val stateMediator = MediatorLiveData<AddOrEditEvent>().apply {
        // distinctUntilChanged keeps the same id from reloading. The first load maps
        // InitialState(NameState) to Name and everything else to Map. Any later emission, once the
        // value is no longer InitialState, replaces the state with Map.
        addSource(savedLocationIdData.distinctUntilChanged().switchMap { id -> repository.getSavedLocation(id) }) { savedLocation ->
            value = if ((value as? InitialState)?.startOn == EvroTraState.NameState) {
                Name(savedLocation, false)
            } else {
                Map(savedLocation)
            }
        }
    }
    val stateLiveData: LiveData<AddOrEditEvent> = stateMediator

    /**
     * Reading this throws until setSavedLocationId has been called.
     */
    var isEdit: Boolean by Delegates.notNull()
        private set

    val events = MediatorLiveData<Any>()

    /** The place picked on the map in add mode; the activity opens the name step for it. */
    val navigateToName = androidx.lifecycle.n0_2<NavigateToName>()

    fun setSavedLocationId(id: SavedLocationId?, type: EvroTraState) {
        isEdit = id != null

        when {
            id != null -> {
                // Set before the id, so the first loaded location sees InitialState and picks the
                // right step.
                stateMediator.value = InitialState(type)
                savedLocationIdData.value = id
            }
            else -> {
                stateMediator.value = when (type) {
                    EvroTraState.MapState -> Map(savedLocation = null)
                    EvroTraState.NameState -> Name(savedLocation = null, error = false)
                }
            }
        }
    }

    fun clearError() {
        val state = stateMediator.value
        if (state is Map) {
            stateMediator.value = state.copy(error = false)
        } else if (state is Name) {
            stateMediator.value = Name(state.savedLocation, false)
        }
    }

    /**
     * Checks Map first, then Name. In any other state it returns null.
     */
    fun currentSavedLocation(): SavedLocation? {
        (stateMediator.value as? Map)?.savedLocation?.let { return it }
        return (stateMediator.value as? Name)?.savedLocation
    }
}

/** The saved location with [id] as live data, read from the store's Realm flow. */
@Suppress("UNCHECKED_CAST")
private fun SavedLocationRepository.getSavedLocation(id: SavedLocationId): LiveData<SavedLocation> =
    observeLocation(id).asLiveData() as LiveData<SavedLocation>
