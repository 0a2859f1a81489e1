package geocoding

import api.ApiResult
import app.geo.LocationFetcher
import geo.Coordinates
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Reverse geocoding for the app (id 143): the [resolver] (Android geocoder with the address cache as
 * fallback) run in [appScope], so a caller that is cancelled does not cancel a lookup in progress.
 */
class AddressService(
    private val resolver: LocationFetcher,
    private val appScope: CoroutineScope
) : LocationFetcher {

    override suspend fun reverseGeocode(c: Coordinates, currentLocale: Locale): ApiResult =
        appScope.async { resolver.reverseGeocode(c, currentLocale) }.await()
}
