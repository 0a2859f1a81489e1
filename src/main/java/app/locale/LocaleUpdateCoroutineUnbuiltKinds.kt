// Kinds of LocaleUpdateCoroutine that no file constructs, moved out unchanged so the rest can build; left out of the build. (Nothing constructs LocaleUpdateCoroutine; applyLocale and the service's locationCache exist nowhere.)
package app.locale

import camera.LifecycleHost
import java.util.Locale
import app.map.MapConfigRequest

/**
 * Binds service, request and locale so applyLocale runs later as one call.
 */
class LocaleUpdateCoroutine(private val service: LifecycleHost, private val input: MapConfigRequest, private val locale: Locale) {
    suspend fun run() = applyLocale(service, input, locale)
}
