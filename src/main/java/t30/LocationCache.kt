package t30

import android.location.Location

/**
 * The last known location, shared by the location sources (id 81); CachedLocationSource keeps it
 * up to date and reads it back.
 */
class LocationCache {
    /** The last location stored, or null before any was. */
    @Volatile
    var location: Location? = null
}
