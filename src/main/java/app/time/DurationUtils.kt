package app.time

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

/**
 * Helpers for Java code that holds a kotlin.time.Duration as its raw long: the value shifted left
 * by one, with the low bit clear for nanoseconds and set for milliseconds.
 */
object DurationUtils {

    /** The Duration a raw value stands for. */
    @JvmStatic
    fun fromRaw(raw: Long): Duration =
        if (raw and 1L == 0L) (raw shr 1).nanoseconds else (raw shr 1).milliseconds

    /** Equal when both stand for the same length of time. */
    @JvmStatic
    fun isEqual(first: Long, second: Long): Boolean = fromRaw(first) == fromRaw(second)

    /** The text of the duration, such as "1m 30s". */
    @JvmStatic
    fun toDisplayString(raw: Long): String = fromRaw(raw).toString()
}
