package places.request

import api.ApiResult
import net.dalnora.domain.place.PlaceId

/**
 * The places client the component builds (id 156) and PlaceSearchInteractor looks places up with.
 */
interface PlaceLookupClient {

    /** The place with [placeId]; [sessionToken] is the current autocomplete session's token, or null. */
    suspend fun fetchPlace(placeId: PlaceId, sessionToken: Any?): ApiResult

    /** The places that the autocomplete [request] (a FindAutocompletePredictionsRequest) finds, or the failure. */
    suspend fun findPlaces(request: Any): ApiResult
}
