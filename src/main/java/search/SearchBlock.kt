package search

import api.ApiResultFailure
import api.ApiResultSuccess
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import domain.place.Place
import errors.ExitReason
import geo.Coordinates
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import net.dalnora.app.ui.savedlocations.addedit.SearchPlaceError
import net.dalnora.app.ui.savedlocations.addedit.SearchPlacesLoaded
import net.dalnora.app.ui.savedlocations.addedit.SearchViewModel

/**
 * A place-search job of the saved-location map screen, launched in the search view model's scope.
 * Kind 20 (AddOrEditEventHandler kind 1, a new query in the search view): searches the places matching the
 * query near the coordinates and shows them, or the search's error (offline when no network answered).
 */
class SearchBlock(
    val viewModel: SearchViewModel,
    val query: String,
    val coordinates: Coordinates,
    continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            20 -> {
                when (val result = viewModel.placeSearchRepository.findPlaces(query, coordinates)) {
                    is ApiResultSuccess -> {
                        @Suppress("UNCHECKED_CAST")
                        viewModel.searchState.value = SearchPlacesLoaded(result.value as List<Place>)
                    }
                    is ApiResultFailure -> {
                        val offline = (result.error as? ApiException)?.statusCode == CommonStatusCodes.NETWORK_ERROR
                        viewModel.searchState.value = SearchPlaceError(if (offline) ExitReason.OFFLINE else ExitReason.FAILED_NETWORK)
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
