package app.time

import kotlin.time.Duration
import kotlin.time.toDuration

/**
 * Operations on time spans.
 */
object TimeSpan {
    /** Negative, zero or positive as [a] is shorter than, equal to or longer than [b]. */
    @JvmStatic
    fun compare(a: Duration, b: Duration): Int = a.compareTo(b)

    /** [amount] of [unit], for example 300 MILLISECONDS. */
    @JvmStatic
    fun of(amount: Long, unit: TimeUnitKind): Duration = amount.toDuration(unit)

    /** [amount] of [unit]. */
    @JvmStatic
    fun of(amount: Int, unit: TimeUnitKind): Duration = amount.toDuration(unit)
}
