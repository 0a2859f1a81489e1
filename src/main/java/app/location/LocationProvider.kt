/*
 * Obtains a device location through the fused location client, moving from the last known fix to
 * two current-location requests. fetch checks permissions, then runs the companion's fetchLocation
 * on the injected dispatcher and wraps the result in a LocationFix. fetchLocation reads the
 * provider's private client and context. Each Play Services task is turned into a coroutine result
 * that resumes on success or failure.
 */
package app.location

import android.content.Context
import android.location.Location
import android.os.Build
import app.logging.Logger2
import app.ui.screens.ScreenHelpers
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import geo.FreshLocationSource
import geo.LocationFix
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.dalnora.app.util.PermissionUtils
import app.context2.ContextHolder as LocationAccessState
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration

class LocationProvider(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val fusedClient: FusedLocationProviderClient,
    private val accessState: LocationAccessState,
) : FreshLocationSource {

    companion object {
        /**
         * Tries the last known location, then a current location, then a current location
         * limited to [freshness]; falls back to the earlier results when the last call gives none.
         */
        suspend fun fetchLocation(provider: LocationProvider, freshness: Duration): Location? {
            val client = provider.fusedClient
            if (Logger2.isLoggable(3)) {
                Logger2.log(3, "Getting location with freshness $freshness.", null)
            }

            val ctx = provider.context
            // A result other than 0 means Play Services can't be used, so the method returns null
            // before touching the client.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx) != 0) {
                if (Logger2.isLoggable(6)) {
                    Logger2.log(6, "Could not get location. Play Services unavailable.", null)
                }
                return null
            }

            // Last known location.
            val lastLocation = suspendCoroutine<Location?> { continuation ->
                val task = client.lastLocation
                task.addOnSuccessListener { location: Location? -> continuation.resume(location) }
                // A failed task resumes with null instead of throwing, so any failure falls
                // through to the next step. This wait uses suspendCoroutine, so it does not react
                // to cancellation.
                task.addOnFailureListener { continuation.resume(null) }
            }
            // The check is inclusive: with a freshness of 30 s, a fix exactly 30 s old is
            // returned.
            if (lastLocation != null && ScreenHelpers.elapsedSince(LocationFix(lastLocation)) <= freshness) {
                if (Logger2.isLoggable(3)) {
                    Logger2.log(3, "Got a get cached location.", null)
                }
                return lastLocation
            }

            // Current location with the default maximum age.
            val currentLocation = suspendCancellableCoroutine<Location?> { continuation ->
                val tokenSource = CancellationTokenSource()
                val token = tokenSource.token
                // The maximum update age is set, so this default request can accept
                // a fix up to 10000 ms old. That is why it is checked against freshness again
                // below.
                val request = CurrentLocationRequest.Builder()
                    .setMaxUpdateAgeMillis(10000L)
                    .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                    .build()

                val task = client.getCurrentLocation(request, token)
                task.addOnSuccessListener { location: Location? -> continuation.resume(location) }
                task.addOnFailureListener { continuation.resume(null) }
                // Cancelling the caller's coroutine cancels the Play Services request through the
                // token.
                continuation.invokeOnCancellation { tokenSource.cancel() }
            }
            // For example, with a freshness of 5 s, this request may still return a fix 8 s old,
            // which fails this check and leads to the third call.
            if (currentLocation != null && ScreenHelpers.elapsedSince(LocationFix(currentLocation)) <= freshness) {
                if (Logger2.isLoggable(3)) {
                    Logger2.log(3, "Got a fresh current location (default).", null)
                }
                return currentLocation
            }

            if (Logger2.isLoggable(3)) {
                Logger2.log(3, "Did not get a fresh cached or current location. Making a call with specified freshness.", null)
            }
            // If this call gives null, the result falls back to currentLocation and then
            // lastLocation, which may be older than freshness.
            return suspendCancellableCoroutine<Location?> { continuation ->
                val tokenSource = CancellationTokenSource()
                // inWholeMilliseconds truncates, so a freshness of 1.9 ms becomes 1 ms.
                val maxAgeMillis = freshness.inWholeMilliseconds
                // A negative freshness fails the builder's maxUpdateAgeMillis check.
                val task = client.getCurrentLocation(
                    CurrentLocationRequest.Builder()
                        .setMaxUpdateAgeMillis(maxAgeMillis)
                        .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                        .build(),
                    tokenSource.token
                )
                task.addOnSuccessListener { location: Location? -> continuation.resume(location) }
                task.addOnFailureListener { continuation.resume(null) }
                continuation.invokeOnCancellation { tokenSource.cancel() }
            } ?: currentLocation ?: lastLocation
        }
    }

    override suspend fun fetch(freshness: Duration): LocationFix? {
        // Foreground permission is always required. Background permission is checked, against
        // accessState.context, only when accessState.enabled is false and the API level is at
        // least 29; otherwise that part is true.
        return if (PermissionUtils.hasLocationPermission(context) &&
            (if (!accessState.enabled && Build.VERSION.SDK_INT >= 29) PermissionUtils.hasBackgroundLocationPermission(accessState.context) else true)) {
            // The lookup runs on the injected dispatcher. A null location from fetchLocation stays
            // null rather than becoming a LocationFix.
            withContext(dispatcher) { fetchLocation(this@LocationProvider, freshness)?.let { LocationFix(it) } }
        } else {
            // Missing permissions return null without any location request.
            if (Logger2.isLoggable(6)) {
                Logger2.log(6, "Location requested, but (some) permissions are not granted.", null)
            }
            null
        }
    }
}
