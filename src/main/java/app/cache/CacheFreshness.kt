package app.cache

import map.MapLocatable
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.b5_2
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Age check of a cached entry against a fixed 180-second window.
 */
object CacheFreshness {
    /** Fixed 180-second window. */
    val maxAge: Duration = 180.toDuration(DurationUnit.SECONDS)

    /**
     * True when the entry has a timestamp, passes [c_2.v], and either the
     * reference date lies after the timestamp or the gap between them is
     * shorter than [maxAge].
     */
    @JvmStatic
    fun isFresh(entry: MapLocatable): Boolean {
        val info = entry.location
        val date = entry.lastSeenAt
        // Entries without a timestamp, or for which c_2.v is false, always give false.
        if (date != null && c_2.v(info)) {
            val age = b5_2.p(date, info!!.timestamp)
            // A reference date after the timestamp gives true at any age; otherwise the age from
            // b5_2.p must be under 180 seconds, so 179 s passes and 180 s does not.
            if (info.timestamp.after(date) || age < maxAge) return true
        }
        return false
    }
}
