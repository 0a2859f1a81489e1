// Kinds of LocaleRefreshCoroutine that no file constructs, moved out unchanged so the rest can build; left out of the build. (Nothing constructs LocaleRefreshCoroutine; applyLocale and the service's locationCache exist nowhere.)
package app.locale

import camera.LifecycleHost
import java.util.Locale
import app.map.MapConfigRequest
import app.address.AddressMetadata
import kotlinx.coroutines.withTimeout

class LocaleRefreshCoroutine(private val service: LifecycleHost, private val locale: Locale) {
    /**
     * Gives up after 8 seconds: the update is cancelled and TimeoutCancellationException reaches
     * the caller.
     */
    suspend fun refreshWithTimeout(input: MapConfigRequest) = withTimeout(8_000L) {
        LocaleUpdateCoroutine(service, input, locale).run()
    }

    /**
     * Same 8-second limit and body as refreshWithTimeout.
     */
    suspend fun refreshWithTimeoutRetry(input: MapConfigRequest) = withTimeout(8_000L) {
        LocaleUpdateCoroutine(service, input, locale).run()
    }
    suspend fun refreshLocale(input: MapConfigRequest) = applyLocale(service, input, locale)
    suspend fun refreshLocation(input: MapConfigRequest) = service.locationCache.resolve(AddressMetadata(input.locationCoordinates, locale))
}
