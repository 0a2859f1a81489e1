package app.time

import kotlin.time.Duration
import kotlin.time.toDuration

/**
 * Builds time spans from an amount and its unit.
 */
object TimeSpans {
    /** [amount] of [unit], for example 1 SECONDS. */
    @JvmStatic
    fun of(amount: Int, unit: TimeUnitKind): Duration = amount.toDuration(unit)

    /** [amount] of [unit]. */
    @JvmStatic
    fun of(amount: Long, unit: TimeUnitKind): Duration = amount.toDuration(unit)
}
