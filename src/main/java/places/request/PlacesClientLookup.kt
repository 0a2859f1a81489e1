package places.request

import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import kotlinx.coroutines.CancellationException
import com.google.android.libraries.places.api.net.PlacesClient
import domain.place.PlaceDetails
import geo.Coordinates
import kotlinx.coroutines.tasks.await
import net.dalnora.domain.place.PlaceId

/**
 * The place lookup over the Places client (id 156): asks for the place's id, address and coordinates and answers
 * with its PlaceDetails, or with the failure.
 */
class PlacesClientLookup(private val client: PlacesClient) : PlaceLookupClient {

    override suspend fun fetchPlace(placeId: PlaceId, sessionToken: Any?): ApiResult =
        try {
            val request = FetchPlaceRequest.builder(placeId.id, listOf(Place.Field.ID, Place.Field.FORMATTED_ADDRESS, Place.Field.LOCATION))
                .setSessionToken(sessionToken as AutocompleteSessionToken?)
                .build()
            val place = client.fetchPlace(request).await().place
            val latLng = place.location!!
            ApiResultSuccess(PlaceDetails(placeId, Coordinates(latLng.latitude, latLng.longitude), place.formattedAddress))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResultFailure(e)
        }

    // Each prediction is a place of the search's results: its id and its full text as the address.
    override suspend fun findPlaces(request: Any): ApiResult =
        try {
            val predictions = client.findAutocompletePredictions(request as FindAutocompletePredictionsRequest).await().autocompletePredictions
            ApiResultSuccess(predictions.map { domain.place.Place(PlaceId(it.placeId), it.getFullText(null).toString()) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResultFailure(e)
        }
}
