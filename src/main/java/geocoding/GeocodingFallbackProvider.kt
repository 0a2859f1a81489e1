/*
 * Reverse geocodes cache-first. A cached address for the coordinates and locale is returned at
 * once. Otherwise the Android geocoder is asked, and only a successful result is stored under that
 * key before the result is returned unchanged.
 */
package geocoding

import android.content.Context
import java.util.Locale
import app.address.Address as Address2
import app.address.AddressMetadata
import location.LocationCache
import app.geo.LocationErrorType
import app.geo.LocationFetcher
import geo.Coordinates
import api.ApiResult
import api.ApiResultSuccess
import app.util.LogTag

internal class GeocodingFallbackProvider(
    private val context: Context,
    private val androidGeocoder: AndroidReverseGeocoder,
    private val fallbackGeocoder: LocationCache,
) : LocationFetcher {
    override suspend fun reverseGeocode(
        c: Coordinates,
        currentLocale: Locale
    ): ApiResult {
        // The key pairs the coordinates with the requested locale, which is also
        // passed on to the geocoder.
        val key = AddressMetadata(
            c,
            currentLocale
        )

        val cached = fallbackGeocoder.fetch(key)
        if (cached != null) {
            return ApiResultSuccess(cached)
        }

        val geocodedAddress = androidGeocoder.reverseGeocode(c, currentLocale)
        if (geocodedAddress is ApiResultSuccess) {
            // Failures are not cached, so the next call with the same coordinates and locale tries
            // the geocoder again.
            fallbackGeocoder.fetchAndStore(key, geocodedAddress.value as Address2)
        }

        return geocodedAddress
    }
}
