package placedetails

import domain.place.PlaceDetails
import net.dalnora.domain.place.PlaceId

/**
 * Looks up the details of a place the user picked from the search results
 * (SavedLocationOnMapFragment reads the address and coordinates of the answer).
 */
interface PlaceDetailsSource {
    suspend fun getPlaceDetails(placeId: PlaceId): PlaceDetails
}
