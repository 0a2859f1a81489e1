package map

import app.map.MapConfigRequest
import java.util.Date

/**
 * Something shown on the map: its last known location (null when never located) and when it was
 * last seen.
 */
interface MapLocatable {
    val location: MapConfigRequest?
    val lastSeenAt: Date?
}
