package repository

import api.ApiResult
import geo.Coordinates

/**
 * Where SearchViewModel's place search comes from; the component hands it the place query
 * interactor's reporter (ComponentProvider entry 60).
 */
interface PlaceSearchRepository {

    /** The places (domain.place.Place) whose address matches [query], near [coordinates]; or the failure. */
    suspend fun findPlaces(query: String, coordinates: Coordinates): ApiResult
}
