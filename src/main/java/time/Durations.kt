package time

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Builds and reads kotlin.time.Duration values. Java callers hold a Duration as its raw long and
 * read it back through [time.Duration.toMillis].
 */
object Durations {
    @JvmStatic
    @JvmName("toDuration")
    fun toDuration(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)

    @JvmStatic
    fun toMillis(duration: Duration): Long = duration.inWholeMilliseconds
}
