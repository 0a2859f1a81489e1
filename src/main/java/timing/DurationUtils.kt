package timing

import app.time.DurationUtils as RawDurations

/**
 * Reads durations that Java code holds as their raw long (see app.time.DurationUtils).
 */
object DurationUtils {
    /** Whole milliseconds of the duration that [raw] stands for. */
    @JvmStatic
    fun toMillis(raw: Long): Long = RawDurations.fromRaw(raw).inWholeMilliseconds
}
