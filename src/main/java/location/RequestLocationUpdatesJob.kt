/*
 * Turns fused location updates into a producer channel. It builds a request from the priority and
 * interval, registers a callback that sends into the scope on the shared single-thread executor,
 * and suspends until the channel closes.
 */
package location

import app.logging.Logger2
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import kotlin.time.Duration
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.dalnora.pairing.DispatchCallable
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** One background thread on which all location updates are delivered, in order. */
private val locationExecutor: Executor = Executors.newSingleThreadExecutor()

suspend fun produceLocationUpdates(
    priority: Int,
    interval: Duration,
    listener: FusedLocationProviderClient,
    context: ProducerScope<Location>
) {
    // The conversion truncates to whole milliseconds: 1.5 s becomes 1500, and 0.9 ms becomes 0.
    val millis = interval.inWholeMilliseconds
    val request = LocationRequest.Builder(priority, millis).build()
    val locationUpdateCallback = LocationUpdateCallback(context)
    if (Logger2.isLoggable(3)) {
        Logger2.logWithCaller(3, "Requesting location updates with interval $interval and priority $priority.", null)
    }
    val executor = locationExecutor
    listener.requestLocationUpdates(request, executor, locationUpdateCallback)
    // awaitClose keeps the producer suspended, and its block runs when the channel is closed or
    // cancelled.
    context.awaitClose { DispatchCallable(14, listener, locationUpdateCallback)() }
}
