package app.geo

import app.address.Address
import api.ApiResult
import geo.Coordinates
import java.util.Locale

/** Finds the address at a point on the map (reverse geocoding). */
interface LocationFetcher {
    /** The address at [c], worded for [currentLocale], or why none was found. */
    suspend fun reverseGeocode(c: Coordinates, currentLocale: Locale): ApiResult
}
