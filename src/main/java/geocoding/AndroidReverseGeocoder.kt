/*
 * Turns coordinates into an app address through the platform Geocoder and reports the outcome as
 * an ApiResult success or a typed LocationErrorType failure. reverseGeocode first requires both a
 * platform Geocoder and available Play Services, then hands off to reverseGeocodeInternal. On API
 * 33 and later the lookup goes through the listener callback, suspended until
 * GeocodeCallbackAdapter resumes it; earlier levels make the blocking call on the injected
 * dispatcher. The first returned Address is converted with AddressConversion, and each exception
 * kind maps to its own failure type. A single Geocoder instance is kept between calls and rebuilt
 * whenever the requested locale changes.
 */
package geocoding

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.address.Address as Address2
import app.conversion.AddressConversion
import app.geo.LocationErrorType
import app.geo.LocationFetcher
import geo.Coordinates
import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import app.logging.Logger2

internal class AndroidReverseGeocoder(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
) : LocationFetcher {
    /**
     * Created lazily by geocoder(); currentGeocoderLocale records the locale it was built with,
     * and the two are always assigned together.
     */
    private lateinit var currentGeocoder: Geocoder
    private lateinit var currentGeocoderLocale: Locale

    /**
     * Retrieves a human-readable address suggestion for the given [Coordinates].
     * @param coords The coordinates to reverse geocode.
     * @param currentLocale The locale used for the geocoder.
     */
    override suspend fun reverseGeocode(
        coords: Coordinates,
        currentLocale: Locale,
    ): ApiResult {
        if (!Geocoder.isPresent()) {
            Logger2.logWithCaller(
                Log.ERROR,
                null,
                Exception("Could not reverse geocode. Geocoder not present."),
            )
            return ApiResultFailure(LocationErrorType.GeocoderNotPresent)
        }
        // Any status other than SUCCESS gives the same GeocoderNotPresent failure as a missing
        // Geocoder, so callers cannot tell the two causes apart from the result.
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS
        ) {
            if (Logger2.isLoggable(Log.ERROR)) {
                Logger2.logWithCaller(
                    Log.ERROR,
                    "Could not reverse geocode. Play Services unavailable.",
                    null,
                )
            }
            return ApiResultFailure(LocationErrorType.GeocoderNotPresent)
        }
        return reverseGeocodeInternal(coords, currentLocale)
    }

    private suspend fun reverseGeocodeInternal(
        coords: Coordinates,
        currentLocale: Locale,
    ): ApiResult {
        // Log levels are checked once up front, so the message strings in each branch are built
        // only when that level is enabled.
        val canLogError = Logger2.isLoggable(Log.ERROR)
        val canLogWarn = Logger2.isLoggable(Log.WARN)
        try {
            // Both paths ask for at most one result. The API 33 listener overload resumes this
            // coroutine with the first address or an exception. The older overload blocks, so it
            // runs on the injected dispatcher instead of the caller's thread.
            val address: Address? = if (Build.VERSION.SDK_INT >= 33) {
                suspendCoroutine { continuation ->
                    geocoder(currentLocale).getFromLocation(
                        coords.latitude,
                        coords.longitude,
                        1,
                        GeocodeCallbackAdapter(continuation)
                    )
                }
            } else {
                withContext(dispatcher) {
                    geocoder(currentLocale).getFromLocation(
                        coords.latitude,
                        coords.longitude,
                        1
                    )?.firstOrNull()
                }
            }

            // A null address and a conversion that yields null both fall through to the warning
            // and the Unknown failure.
            val converted = if (address != null) AddressConversion.toAddress(address) else null
            if (converted != null) {
                return ApiResultSuccess(converted)
            }
            // This exception is never thrown; it only carries a stack trace into the warning. The
            // logged max line index is null when the geocoder returned no address at all.
            val error = NullPointerException("Address is null")
            if (canLogWarn) {
                Logger2.logWithCaller(
                    Log.WARN,
                    "Got null address for a location. Max line index: ${address?.maxAddressLineIndex}",
                    error,
                )
            }
            return ApiResultFailure(LocationErrorType.Unknown)
        } catch (e: IOException) {
            if (canLogWarn) {
                Logger2.logWithCaller(
                    Log.WARN,
                    "IO error getting address from location: ${e.message}\n${e.stackTraceToString()}",
                    null,
                )
            }
            return ApiResultFailure(LocationErrorType.IOError)
        } catch (e: IllegalArgumentException) {
            // Coordinates the geocoder rejects are reported as an invalid location.
            Logger2.logWithCaller(
                Log.ASSERT,
                null,
                e
            )
            return ApiResultFailure(LocationErrorType.InvalidLocation)
        } catch (e: Exception) {
            // Cancellation has to propagate so structured concurrency can stop the coroutine;
            // without the rethrow, a cancel would be reported as an Unknown failure.
            if (e is CancellationException) throw e
            // DEADLINE_EXCEEDED errors are logged as a message with the stack trace appended.
            if (e.message?.contains("DEADLINE_EXCEEDED", ignoreCase = false) == true) {
                if (canLogError) {
                    Logger2.logWithCaller(
                        Log.ERROR,
                        "Something went wrong getting address from location: ${e.message}\n${
                            e.stackTraceToString()
                        }",
                        null,
                    )
                }
            } else {
                if (canLogError) {
                    Logger2.logWithCaller(
                        Log.ERROR,
                        "Something went wrong getting address from location.",
                        e,
                    )
                }
            }

            return ApiResultFailure(LocationErrorType.Unknown)
        }
    }

    /**
     * The instance is rebuilt only when none exists yet or the locale is not equal to the stored
     * one. For example, en_US followed by fr_FR creates a second Geocoder, and switching back
     * creates a third.
     */
    private fun geocoder(locale: Locale): Geocoder {
        if (!::currentGeocoder.isInitialized || locale != currentGeocoderLocale) {
            currentGeocoder = Geocoder(context, locale)
            currentGeocoderLocale = locale
        }
        return currentGeocoder
    }
}
