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
import geo.Coordinates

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
    val stateMediator: MediatorLiveData<AddOrEditEvent> = MediatorLiveData<AddOrEditEvent>().apply {
        // distinctUntilChanged keeps the same id from reloading; the store's location comes through
        // AddOrEditFunctionHandler kind 1. The first load maps InitialState to its step; a later one
        // only replaces the location of the Map or Name state (kind 2).
        val stateUpdate = AddOrEditFunctionHandler(this, 2)
        @Suppress("UNCHECKED_CAST")
        addSource(savedLocationIdData.distinctUntilChanged().switchMap { id ->
            AddOrEditFunctionHandler(this@SavedLocationViewModel, 1)(id) as LiveData<SavedLocation?>
        }) { savedLocation -> stateUpdate(savedLocation) }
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

    /** Renames [savedLocation] on the server; the screen closes (AuthState) or shows the name error. */
    suspend fun renameSavedLocation(savedLocation: SavedLocation, name: String) {
        val ok = sendLocation(savedLocation.id.longId, name, savedLocation.coordinates, savedLocation.address, savedLocation.radius)
        stateMediator.postValue(if (ok) AuthState else Name(savedLocation, true))
    }

    /** Adds a saved location (POST user/{id}/named-location, as NamedLocationUpload and the sync do). */
    suspend fun addSavedLocation(name: String, coordinates: Coordinates, address: String) {
        val ok = sendLocation(null, name, coordinates, address, NEW_LOCATION_RADIUS)
        stateMediator.postValue(if (ok) SavedLocationCreated.INSTANCE else Name(null, true))
    }

    /** Moves [savedLocation] to [coordinates]/[address] on the server (the PUT of ApiRequestCoroutine). */
    suspend fun updateSavedLocation(savedLocation: SavedLocation, coordinates: Coordinates, address: String) {
        val ok = sendLocation(savedLocation.id.longId, savedLocation.name, coordinates, address, savedLocation.radius)
        stateMediator.postValue(if (ok) AuthState else Map(savedLocation, error = true))
    }

    /**
     * Sends the location and stores what the server took, through the saved-location commands the component hands in
     * (placesRepository: the session store and the director commands): a POST for a new one ([id] null), a PUT of
     * named-location/{id} for an existing one. True when the server took it.
     */
    private suspend fun sendLocation(id: Long?, name: String?, coordinates: Coordinates, address: String, radius: Int): Boolean {
        val commands = placesRepository.secondary as n50.DirectorCommandsInteractor
        return commands.save(id?.let { SavedLocationId(it) }, name, coordinates, address, radius) != null
    }

    /**
     * Checks Map first, then Name. In any other state it returns null.
     */
    fun currentSavedLocation(): SavedLocation? {
        (stateMediator.value as? Map)?.savedLocation?.let { return it }
        return (stateMediator.value as? Name)?.savedLocation
    }

    companion object {
        /** Radius (metres) a new saved location is sent with; the screens let the user pick none. */
        const val NEW_LOCATION_RADIUS = 100
    }
}
