/*
 * Holds the place-search state as LiveData for the fragment, together with the job of the running
 * lookup. The fragment writes both when a place is chosen, and resetSearch returns the state to
 * SearchIdle and cancels the job.
 */
package net.dalnora.app.ui.savedlocations.addedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import placedetails.PlaceDetailsSource
import repository.PlaceSearchRepository

class SearchViewModel(
    val placeSearchRepository: PlaceSearchRepository,
    val placeDetailsSource: PlaceDetailsSource
) : ViewModel() {

    var searchJob: Job? = null

    val searchState = MutableLiveData<AddOrEditStateBase>()
    val searchStateView: LiveData<AddOrEditStateBase> = searchState

    fun resetSearch() {
        // Skips setting an unchanged SearchIdle, which would notify observers again.
        if (searchState.value != SearchIdle) {
            searchState.value = SearchIdle
        }

        searchJob?.cancel()
    }
}
