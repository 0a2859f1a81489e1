package durations

import kotlin.time.Duration

/**
 * Helpers for durations held in their raw form (a kotlin.time.Duration as Java sees it: a long),
 * so Java code can compare, print and convert them as Kotlin code would.
 */
object DurationUtils {
    /** The Duration companion, whose factories and constants the callers start from. */
    @JvmField
    val DEFAULT_MAPPER: Duration.Companion = Duration

    /** Whole milliseconds, rounded towards zero; an infinite duration gives Long.MAX_VALUE or MIN_VALUE. */
    @JvmStatic
    @JvmName("toMillis")
    fun toMillis(duration: Duration): Long = duration.inWholeMilliseconds

    /** The duration as Duration.toString writes it, e.g. "1m 30s". */
    @JvmStatic
    @JvmName("format")
    fun format(duration: Duration): String = duration.toString()

    @JvmStatic
    @JvmName("sameDuration")
    fun sameDuration(first: Duration, second: Duration): Boolean = first == second
}
