// Kinds of AddOrEditEventHandler that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved from net/dalnora/app/ui/savedlocations/addedit/AddOrEditEventHandler.kt (session 5, Z6); kinds 1 (search view
// state) and 2 (screen state) are back there. Kind 3 (search result) is the fragment's own search-state observer
// (SavedLocationOnMapFragment.onViewCreated), which the fragment builds in its place. Branch of invoke(p0).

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
