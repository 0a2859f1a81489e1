package app.map

import geo.Coordinates
import java.util.Date

/**
 * One location fix: where ([coordinates], [altitude] in metres), how exact (accuracies in
 * metres) and when it was taken ([timestamp]).
 */
data class MapConfigRequest(
    val coordinates: Coordinates,
    val altitude: Double,
    val horizontalAccuracy: Long,
    val verticalAccuracy: Long,
    val timestamp: Date,
) {
    /** The coordinates, under the name address lookups use. */
    val locationCoordinates: Coordinates
        get() = coordinates

    /** When the fix was taken. */
    val acquiredAt: Date
        get() = timestamp

    /** The horizontal accuracy in metres. */
    val accuracy: Long
        get() = horizontalAccuracy
}
