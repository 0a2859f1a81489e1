package geocoding

import api.ApiResult
import api.ApiResultSuccess
import app.address.Address
import app.geo.LocationFetcher
import geo.Coordinates
import java.util.Locale

/**
 * The name shown for a point (the saved-location screen's current-location entry): the first
 * address line that reverse geocoding finds there, or null when the lookup fails.
 */
suspend fun LocationFetcher.getPlaceName(coords: Coordinates, currentLocale: Locale): String? {
    val result: ApiResult = reverseGeocode(coords, currentLocale)
    return ((result as? ApiResultSuccess)?.value as? Address)?.lineOne
}
