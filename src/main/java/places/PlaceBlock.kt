package places

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import net.dalnora.app.ui.savedlocations.addedit.SearchPlaceSelected
import net.dalnora.app.ui.savedlocations.addedit.SearchViewModel
import net.dalnora.domain.place.PlaceId

/**
 * A place-search job of the saved-location map screen, launched in the search view model's scope.
 * Kind 21 (AddOrEditEventHandler kind 0, a picked search result): looks up the place's details and
 * selects it, as the map fragment does for its own rows.
 */
class PlaceBlock(
    val viewModel: SearchViewModel,
    val placeId: String,
    continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            21 -> {
                val details = viewModel.placeDetailsSource.getPlaceDetails(PlaceId(placeId))
                viewModel.searchState.value = SearchPlaceSelected(details.address, details.locationCoordinates)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
