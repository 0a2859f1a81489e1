package maps

import api.ApiResultSuccess
import app.address.Address
import app.geo.LocationFetcher
import geo.Coordinates
import java.util.Locale
import net.dalnora.app.ui.savedlocations.addedit.ReverseGeocodingResult

/**
 * Reverse geocoding for the add/edit saved location screen: the address at a point, as the one
 * line the screen shows, marked when the point is the user's current location.
 */
class GeocoderSource(private val addressService: LocationFetcher) {

    /** The address at [coordinates] worded for [locale], or null when none was found. */
    suspend fun reverseGeocode(
        coordinates: Coordinates,
        locale: Locale,
        isCurrentLocation: Boolean,
    ): ReverseGeocodingResult? {
        val result = addressService.reverseGeocode(coordinates, locale)
        val address = (result as? ApiResultSuccess)?.value as? Address ?: return null
        return ReverseGeocodingResult(
            listOfNotNull(address.lineOne, address.lineTwo).joinToString(", "),
            isCurrentLocation,
        )
    }
}
