package app.location

import app.coroutines.v3_2
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.WorkSource
import app.logging.Logger2
import com.google.android.gms.common.internal.w_2
import com.google.android.gms.internal.location.e_2
import com.google.android.gms.internal.location.g_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.location.CurrentLocationRequest
import geo.FreshLocationSource
import geo.LocationFix
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import permission.LocationAccessState
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration

/**
 * Returns null when permissions are missing or Play Services is unavailable; otherwise runs the
 * three-step lookup in fetchLocation.
 */
class LocationProvider(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val fusedClient: e_2,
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
            // A nonzero result ends the lookup with null before any location call is made.
            if (com.google.android.gms.common.c_2.f.b(ctx, com.google.android.gms.common.d_2.a) != 0) {
                if (Logger2.isLoggable(6)) {
                    Logger2.log(6, "Could not get location. Play Services unavailable.", null)
                }
                return null
            }

            // Last known location.
            val lastLocation = suspendCoroutine<Location?> { continuation ->
                val call = com.google.android.material.bottomsheet.d_2.a()
                call.a = g_2.Y
                call.e = 2414
                val task = client.c(0, call.a())
                task.f(af.i_2.a, j7.a_2(p40.i_2(continuation, 1)))
                task.d(jx.i_2(continuation, 17))
            }
            // A last known location that fails the freshness check is not discarded; it is kept as
            // the final fallback.
            if (lastLocation != null && x3_2.e(lastLocation) <= freshness) {
                if (Logger2.isLoggable(3)) {
                    Logger2.log(3, "Got a get cached location.", null)
                }
                return lastLocation
            }

            // Current location with the default maximum age.
            val currentLocation = suspendCancellableCoroutine<Location?> { continuation ->
                val tokenSource = a2.a_2()
                val token = tokenSource.Y as jb.c_2?
                x3_2.O(100)
                // The first argument is the maximum update age, so this default request can accept
                // a fix up to 10000 ms old. That is why it is checked against freshness again
                // below.
                val request = CurrentLocationRequest(10000L, 0, 100, Long.MAX_VALUE, false, 0, WorkSource(null), null)

                if (token != null) {
                    // The token must not already be cancelled when it is attached to the request.
                    w_2.a("cancellationToken may not be already canceled", !(token.Y as af.q_2).k())
                }

                val call = com.google.android.material.bottomsheet.d_2.a()
                call.a = v2.a0_2(11, request, token)
                call.e = 2415
                var task = client.c(0, call.a())
                if (token != null) {
                    val completion = af.h_2(token)
                    task.g(af.i_2.a, com.google.android.gms.internal.location.f_2(completion))
                    task = completion.a
                }
                task.f(af.i_2.a, j7.a_2(rn.t_2(continuation, 1)))
                task.d(jx.e_2(continuation, 15))
                continuation.invokeOnCancellation(ao.c_2(tokenSource, 2))
            }
            if (currentLocation != null && x3_2.e(currentLocation) <= freshness) {
                if (Logger2.isLoggable(3)) {
                    Logger2.log(3, "Got a fresh current location (default).", null)
                }
                return currentLocation
            }

            if (Logger2.isLoggable(3)) {
                Logger2.log(3, "Did not get a fresh cached or current location. Making a call with specified freshness.", null)
            }
            return suspendCancellableCoroutine<Location?> { continuation ->
                val tokenSource = a2.a_2()
                x3_2.O(100)
                val maxAgeMillis = freshness.inWholeMilliseconds
                // A negative freshness fails this check.
                w_2.a("maxUpdateAgeMillis must be greater than or equal to 0", maxAgeMillis >= 0L)
                val task = client.d(
                    CurrentLocationRequest(maxAgeMillis, 0, 100, Long.MAX_VALUE, false, 0, WorkSource(null), null),
                    tokenSource.Y as jb.c_2
                )
                task.f(af.i_2.a, j7.a_2(s30.a_2(freshness, continuation)))
                task.d(v3_2(4, freshness, continuation))
                continuation.invokeOnCancellation(ao.c_2(tokenSource, 1))
            } ?: currentLocation ?: lastLocation
        }
    }

    override suspend fun fetch(freshness: Duration): LocationFix? {
        // On API 29 and above, unless access is foreground-only, a second permission check must
        // also pass.
        return if (com.bumptech.glide.d_2.x(context) &&
            (if (!accessState.foregroundOnly && Build.VERSION.SDK_INT >= 29) com.bumptech.glide.d_2.u(accessState.context) else true)) {
            // The lookup runs on dispatcher, and a null Location stays null instead of being
            // wrapped.
            withContext(dispatcher) { fetchLocation(this@LocationProvider, freshness)?.let { LocationFix(it) } }
        } else {
            if (Logger2.isLoggable(6)) {
                Logger2.log(6, "Location requested, but (some) permissions are not granted.", null)
            }
            null
        }
    }
}
