package geo

import android.location.Location

/** One location reading from the platform's location services; the reading itself is [location]. */
data class LocationFix(val location: Location)
