/*
 * Forwards the newest location from each fused-location result into the producer channel, and logs
 * its age first when level 3 logging is enabled.
 */
package location

import app.logging.Logger2
import android.location.Location
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.ProducerScope

class LocationUpdateCallback(val listener: ProducerScope<Location>) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        val location = locationResult.lastLocation
        // A result whose lastLocation is null is dropped, and nothing is sent.
        if (location != null) {
            if (Logger2.isLoggable(3)) {
                Logger2.logWithCaller(
                    3,
                    "Got location update. Location's age is ${x3_2.e(location)}.",
                    null
                )
            }
            // trySend never suspends, and its result is ignored, so a location offered to a closed
            // or full channel is lost.
            listener.trySend(location)
        }
    }
}
