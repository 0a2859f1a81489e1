package net.dalnora.app.ui.savedlocations.addedit

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.dalnora.app.ui.savedlocations.view.SearchView
import places.CurrentLocationPlace
import places.PlaceItemSelected
import places.PlaceBlock

// Handles the map fragment's place, search view, screen state, search result and back events, chosen by kind.
internal class AddOrEditEventHandler(
    private val fragment: SavedLocationOnMapFragment,
    private val kind: Int,
) : (Any?) -> Any {
    /**
     * Each kind expects one argument type: 0 PlaceItemSelected, 1 SearchViewState, 2
     * ReverseGeocodingState, 3 SearchPlaceState, else OnBackPressedCallback. A mismatch throws
     * ClassCastException. Always returns Unit.
     */
    override fun invoke(p0: Any?): Any {
        val unit = Unit
        val j = fragment
        when (kind) {
            0 -> {
                when (val p01 = p0 as PlaceItemSelected) {
                    is PlaceItemSelected -> {
                        val placeId = p01.place.placeId
                        // The current-location entry needs no lookup. It reuses the last known
                        // coordinates and the reverse-geocoded place name.
                        if (placeId == CurrentLocationPlace.id.id) {
                            j.selectedCoordinates = j.lastKnownCoordinates
                            j.address = j.placeName
                            j.searchViewModel.resetSearch()
                        } else {
                            val q = j.searchViewModel
                            // Any running search is cancelled before the place lookup starts.
                            q.searchJob?.cancel(null)
                            q.viewModelScope.launch(block = PlaceBlock(q, placeId, null, 21))
                        }
                    }
                }
                return unit
            }
            else -> {
                p0 as OnBackPressedCallback
                val searchView: SearchView = j.binding.searchView
                // A back press first collapses an expanded search. Only a press with it collapsed
                // leaves the screen.
                if (searchView.expanded) {
                    searchView.setExpanded(false)
                } else {
                    // Disabled first so this callback stops intercepting back presses during
                    // navigation.
                    p0.isEnabled = false
                    j.navigateBack()
                }
                return unit
            }
        }
    }
}
