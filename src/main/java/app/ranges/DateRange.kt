package app.ranges

import java.util.Date

/**
 * The span from [lower] to [upper], both moments included.
 */
data class DateRange(val lower: Date, val upper: Date) : DateRangeSource {
    override fun start(): Date = lower

    override fun end(): Date = upper
}
