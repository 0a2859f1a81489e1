/*
 * Each branch casts its argument to the type its kind expects, so a mismatched argument throws
 * ClassCastException, and each branch returns Unit. The branches read and write the fragment's
 * shared fields directly: selectedCoordinates, address, placeName and the search view model.
 * Lookups and searches run as coroutines in the search view model's scope, and any pending
 * searchJob is cancelled before a new one starts.
 */
package net.dalnora.app.ui.savedlocations.addedit

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewModelScope
import geo.Coordinates
import kotlinx.coroutines.launch
import net.dalnora.app.ui.savedlocations.view.SearchView
import domain.place.Place2 as PlaceItem
import places.CurrentLocationPlace
import places.PlaceItemSelected
import places.PlaceBlock
import search.SearchBlock
import app.search.listener.SearchViewCollapsed as SearchCollapsed
import app.search.listener.SearchViewExpanded as SearchExpanded
import app.search.listener.SearchViewInputUpdate as SearchQueryChanged
import app.search.listener.EvroTraFinishEvent as SearchViewState

// Handles the map fragment's place, search view, screen state, search result and back events, chosen by kind.
internal class AddOrEditEventHandler(
    private val fragment: SavedLocationOnMapFragment,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        val unit = Unit
        val j = fragment
        when (kind) {
            0 -> {
                when (val p01 = p0 as PlaceItemSelected) {
                    is PlaceItemSelected -> {
                        val placeId = p01.place.placeId
                        // Picking the current-location entry needs no lookup: the last known
                        // position and its name are copied in and the search is reset. Any other
                        // place is looked up by id in a new coroutine, after any pending search is
                        // cancelled.
                        if (placeId == CurrentLocationPlace.id.id) {
                            j.selectedCoordinates = j.lastKnownCoordinates
                            j.address = j.placeName
                            j.searchViewModel.resetSearch()
                        } else {
                            val q = j.searchViewModel
                            q.searchJob?.cancel(null)
                            q.viewModelScope.launch(block = PlaceBlock(q, placeId, null, 21))
                        }
                    }
                }
                return unit
            }
            1 -> {
                when (val state = p0 as SearchViewState) {
                    SearchCollapsed -> {
                        // On collapse, the search view slides back to just below the toolbar and
                        // the bottom sheet collapses, both over ANIMATION_DURATION.
                        j.binding.searchView.animate().y(j.binding.toolbar.bottom.toFloat()).setDuration(
                            SavedLocationOnMapFragment.ANIMATION_DURATION.inWholeMilliseconds
                        ).start()
                        j.animateBottomSheet(expand = false)
                        // If the user left the field empty, the current address is put back, so
                        // the box doesn't stay blank while an address is known.
                        if (j.binding.searchView.getText().length == 0 && j.address != null) {
                            j.binding.searchView.setText(j.address!!)
                        }
                        j.searchViewModel.resetSearch()
                    }
                    SearchExpanded -> {
                        val searchView: View = j.binding.searchView
                        // On expand, the search view moves up to the top of the status bar inset,
                        // whose height is read from the root window insets.
                        val statusBarTop = WindowInsetsCompat.toWindowInsetsCompat(searchView.rootWindowInsets, searchView)
                            .getInsets(WindowInsetsCompat.Type.statusBars()).top
                        searchView.animate().y(statusBarTop.toFloat()).setDuration(
                            SavedLocationOnMapFragment.ANIMATION_DURATION.inWholeMilliseconds
                        ).start()
                        j.animateBottomSheet(expand = true)
                    }
                    is SearchQueryChanged -> {
                        val q = j.searchViewModel
                        val query = state.query
                        val coordinates = j.lastKnownCoordinates
                        // Cancelling first and then storing the new job means only the latest
                        // query runs. Typing "ca" and then "caf" cancels the "ca" search.
                        q.searchJob?.cancel(null)
                        q.searchJob = q.viewModelScope.launch(block = SearchBlock(q, query, coordinates, null, 20))
                    }
                }
                return unit
            }
            2 -> {
                when (val p03 = p0 as AddOrEditEvent) {
                    is InitialState -> {
                    }
                    is MapState -> {
                        val v = p03.savedLocation
                        if (v != null) {
                            val coordinates = v.coordinates
                            val j2 = j.selectedCoordinates
                            // A zero component counts as unset and is filled from the saved
                            // location, one axis at a time. For example, selected (0.0, 0.0) with
                            // saved (52.1, 4.3) becomes (52.1, 0.0) and then (52.1, 4.3). The
                            // value is read again as j3 because the first assignment replaced the
                            // object.
                            if (j2.latitude == 0.0) {
                                j.selectedCoordinates = Coordinates(coordinates.latitude, j2.longitude)
                            }
                            val j3 = j.selectedCoordinates
                            if (j3.longitude == 0.0) {
                                j.selectedCoordinates = Coordinates(j3.latitude, coordinates.longitude)
                            }
                            // An address that is already set, for example by a picked place, is
                            // not overwritten by the stored one.
                            if (j.address == null) {
                                j.address = v.address
                            }
                        } else if (j.savedLocationViewModel.isEdit) {
                            // In edit mode with no saved location to show, the activity closes
                            // before any UI update.
                            j.requireActivity().finish()
                            return unit
                        }
                        val state = p03.reverseGeocodingResult
                        if (state != null) {
                            val address = state.address
                            // A current-location result always updates placeName, but it becomes
                            // the address only while the user hasn't dragged the map. If the
                            // search view is open, position 0 is refreshed with a PlaceItem
                            // carrying the current-location id and the new name as payload.
                            if (state.isCurrentLocation) {
                                j.placeName = address
                                if (!j.userDraggedOnMap) {
                                    j.address = address
                                }
                                if (j.binding.searchView.expanded) {
                                    val placeName = j.placeName
                                    if (placeName != null && !placeName.isBlank()) {
                                        j.placesAdapter.notifyItemChanged(
                                            0,
                                            PlaceItem(CurrentLocationPlace.id.id, j.placeName!!),
                                        )
                                    }
                                }
                            } else {
                                // A result for any other point replaces the address outright.
                                j.address = address
                            }
                            // The consumed result is cleared in the view model's state, keeping
                            // the other fields, so a later MapState doesn't apply the same address
                            // again.
                            val mapState = j.savedLocationViewModel.stateMediator
                            val source = mapState.value
                            if (source is MapState) {
                                mapState.value = source.copy(reverseGeocodingResult = null)
                            }
                        }
                        j.updateUi(savedLocation = v)
                        // The error is shown and then cleared in the view model, so the next state
                        // doesn't show it again.
                        if (p03.error) {
                            j.showError(showSaveError = true)
                            j.savedLocationViewModel.clearError()
                        }
                    }
                    is NameState, SavedLocationCreated.INSTANCE -> {
                    }
                    // AuthState closes the screen and DalnoraModel shows loading. InitialState,
                    // NameState and SavedLocationCreated need nothing here.
                    AuthState -> {
                        j.requireActivity().finish()
                    }
                    DalnoraModel -> {
                        j.setLoadingVisible(true)
                    }
                }
                return unit
            }
            else -> {
                // Back first collapses an open search view. Otherwise the callback disables
                // itself, so it stops intercepting back presses, and the fragment navigates back.
                p0 as OnBackPressedCallback
                val searchView: SearchView = j.binding.searchView
                if (searchView.expanded) {
                    searchView.setExpanded(false)
                } else {
                    p0.isEnabled = false
                    j.navigateBack()
                }
                return unit
            }
        }
    }
}
