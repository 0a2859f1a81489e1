package locating

import android.content.Context
import android.location.Location
import android.os.Looper
import app.map.MapConfigRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import geo.Coordinates
import java.util.Date
import kotlin.math.roundToLong
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The phone's own location, from the fused location provider.
 */
class LocationRepository(context: Context) {

    private val client = LocationServices.getFusedLocationProviderClient(context.applicationContext)

    /**
     * The last known fix first, then fresh high-accuracy fixes for as long as the flow is
     * collected. When location access is not allowed (a SecurityException, as for background
     * access without the permission) a single null is emitted and the flow stays open, so a
     * caller waiting for a fix ends through its own timeout.
     */
    fun getLocation(): Flow<MapConfigRequest?> = callbackFlow {
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                for (location in result.locations) {
                    trySend(location.toMapConfigRequest())
                }
            }
        }
        var registered = false
        try {
            client.lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    trySend(location.toMapConfigRequest())
                }
            }
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MS)
                .setMinUpdateIntervalMillis(MIN_UPDATE_INTERVAL_MS)
                .build()
            client.requestLocationUpdates(request, callback, Looper.getMainLooper())
            registered = true
        } catch (e: SecurityException) {
            trySend(null)
        }
        awaitClose {
            if (registered) {
                client.removeLocationUpdates(callback)
            }
        }
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 10_000L
        const val MIN_UPDATE_INTERVAL_MS = 5_000L

        /** Without a horizontal accuracy 100 m is assumed; the vertical one falls back to it. */
        fun Location.toMapConfigRequest(): MapConfigRequest {
            val horizontal = if (hasAccuracy()) accuracy.roundToLong() else 100L
            val vertical = if (hasVerticalAccuracy()) verticalAccuracyMeters.roundToLong() else horizontal
            return MapConfigRequest(
                coordinates = Coordinates(latitude, longitude),
                altitude = altitude,
                horizontalAccuracy = horizontal,
                verticalAccuracy = vertical,
                timestamp = Date(time),
            )
        }
    }
}
