package common

import android.location.Location
import app.map.MapConfigRequest

/** Distance in meters between the two fixes' coordinates along the earth's surface. */
fun MapConfigRequest.distanceMeters(other: MapConfigRequest): Float {
    val results = FloatArray(1)
    Location.distanceBetween(
        coordinates.latitude,
        coordinates.longitude,
        other.coordinates.latitude,
        other.coordinates.longitude,
        results,
    )
    return results[0]
}
