package app.callbacks2

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import kotlinx.coroutines.withContext
import app.coroutines.ContinuationAction
import geo.Coordinates
import net.dalnora.domain.place.PlaceId
import places.request.PlaceLookupClient as PlaceRequestFactory
import api.ApiResult
import kotlin.coroutines.CoroutineContext

class PlaceFetcher(
    val dispatcher: CoroutineContext,
    val placeRequestFactory: PlaceRequestFactory
) {

    var sessionTimestamp: Long = 0

    var sessionToken: AutocompleteSessionToken? = null

    fun describeError(throwable: Throwable): String {
        // Resolvable errors also log their resolution.
        if (throwable is ResolvableApiException) {
            val resolution = throwable.status.resolution
            return "ResolvableApiException, which can be resolvable via PendingIntent. Message: " +
                throwable.message + " - Resolution: " + resolution
        }
        return "Message: " + throwable.message
    }

    /**
     * The places whose address matches [query], near [coordinates] when they are valid. The request carries the
     * session's token (ContinuationAction kind 8 makes a new one after a minute) and runs on the injected dispatcher.
     */
    suspend fun findPlaces(query: String, coordinates: Coordinates): ApiResult {
        val request = FindAutocompletePredictionsRequest.builder()
        ContinuationAction(this, query, coordinates, 8).invoke(request)
        return withContext(dispatcher) {
            placeRequestFactory.findPlaces(request.build())
        }
    }

    suspend fun fetchPlace(placeId: PlaceId): ApiResult {
        // The lookup runs on the injected dispatcher. The current token, which may be null, goes
        // with it.
        val result = withContext(dispatcher) {
            placeRequestFactory.fetchPlace(placeId, sessionToken)
        }
        // The session token is used up by a place lookup.
        sessionToken = null
        return result
    }
}
