// Kinds of AddOrEditEventHandler that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved from net/dalnora/app/ui/savedlocations/addedit/AddOrEditEventHandler.kt (session 5, Z6). The only constructor call is
// AddOrEditEventHandler(this, 0) (SavedLocationOnMapFragment.kt, the place list's row click). Kind 1 (search view state) needs
// search.SearchBlock, kinds 2 (screen state) and 3 (search result) need the fragment's showError(showSaveError) and
// hasSelectedPlace: these exist nowhere in the tree. Branches of invoke(p0), in their order there.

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

            1 -> {
                when (val state = p0 as SearchViewState) {
                    SearchCollapsed -> {
                        j.binding.searchView.animate().y(j.binding.toolbar.bottom.toFloat()).setDuration(
                            SavedLocationOnMapFragment.ANIMATION_DURATION.inWholeMilliseconds
                        ).start()
                        j.animateBottomSheet(expand = true)
                        // On collapse, an empty field gets the chosen address back instead of
                        // staying blank.
                        if (j.binding.searchView.getText().length == 0 && j.address != null) {
                            j.binding.searchView.setText(j.address!!)
                        }
                        j.searchViewModel.resetSearch()
                    }
                    SearchExpanded -> {
                        val searchView: View = j.binding.searchView
                        // Expanded, the search view slides up to the status bar's inset.
                        // Collapsed, it sits at the header's bottom edge.
                        val statusBarTop = WindowInsetsCompat.toWindowInsetsCompat(searchView.rootWindowInsets, searchView)
                            .getInsets(WindowInsetsCompat.Type.statusBars()).top
                        searchView.animate().y(statusBarTop.toFloat()).setDuration(
                            SavedLocationOnMapFragment.ANIMATION_DURATION.inWholeMilliseconds
                        ).start()
                        j.animateBottomSheet(expand = false)
                    }
                    is SearchQueryChanged -> {
                        val q = j.searchViewModel
                        val query = state.query
                        val coordinates = j.lastKnownCoordinates
                        // Only the latest query's search keeps running: the previous job is
                        // cancelled before the new one is stored.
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
                            // Each coordinate is taken from the saved location only while it is
                            // still 0.0, so a position already picked is kept.
                            if (j2.latitude == 0.0) {
                                j.selectedCoordinates = Coordinates(coordinates.latitude, j2.longitude)
                            }
                            val j3 = j.selectedCoordinates
                            if (j3.longitude == 0.0) {
                                j.selectedCoordinates = Coordinates(j3.latitude, coordinates.longitude)
                            }
                            if (j.address == null) {
                                j.address = v.address
                            }
                        } else if (j.savedLocationViewModel.isEdit) {
                            j.requireActivity().finish()
                            return unit
                        }
                        val state = p03.reverseGeocodingResult
                        if (state != null) {
                            val address = state.address
                            if (state.isCurrentLocation) {
                                j.placeName = address
                                // A drag on the map takes precedence. The current-location result
                                // still updates the place name but not the chosen address.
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
                                j.address = address
                            }
                            // The result is cleared from the state once applied, so a later
                            // emission does not apply it again.
                            val mapState = j.savedLocationViewModel.stateMediator
                            val source = mapState.value
                            if (source is MapState) {
                                mapState.value = source.copy(reverseGeocodingResult = null)
                            }
                        }
                        j.updateUi(savedLocation = v)
                        // The error is cleared right after it is shown, so it appears once.
                        if (p03.error) {
                            j.showError(showSaveError = true)
                            j.savedLocationViewModel.clearError()
                        }
                    }
                    is NameState, SavedLocationCreated.INSTANCE -> {
                    }
                    AuthState -> {
                        j.requireActivity().finish()
                    }
                    DalnoraModel -> {
                        j.setLoadingVisible(true)
                    }
                }
                return unit
            }
            3 -> {
                when (val p02 = p0 as AddOrEditStateBase) {
                    is SearchPlacesLoaded -> {
                        j.binding.searchView.setExpanded(true)
                        j.setPlaces(p02.places)
                    }
                    is SearchPlaceError -> {
                        val ordinal = p02.reason.ordinal
                        // Only the first two reasons are handled. Any other ordinal throws.
                        if (ordinal != 0 && ordinal != 1) {
                            throw NoWhenBranchMatchedException()
                        }
                        j.showError(showSaveError = false)
                    }
                    is SearchPlaceSelected -> {
                        j.userDraggedOnMap = true
                        val locationCoordinates = p02.locationCoordinates
                        j.selectedCoordinates = locationCoordinates
                        val locationName = p02.address
                        // Without an address only the marker moves. With one, the address is taken
                        // instead.
                        if (locationName == null) {
                            j.moveMarker(locationCoordinates, false)
                        } else {
                            j.address = locationName
                        }
                        j.searchViewModel.resetSearch()
                    }
                    SearchIdle -> {
                        j.hasSelectedPlace = false
                        j.binding.searchView.setExpanded(false)
                        j.updateUi(j.savedLocationViewModel.currentSavedLocation())
                    }
                }
                return unit
            }
