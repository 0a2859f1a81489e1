package app.ranges

import java.util.Date

/**
 * A span of time with a first and a last moment, either of which may be unknown.
 */
interface DateRangeSource {
    fun start(): Date?

    fun end(): Date?
}
