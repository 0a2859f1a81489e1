package app.flow2

/**
 * Which dates may be picked. Every date is allowed unless an implementation says otherwise.
 */
interface DateFilter {
    /** Whether the day starting at [utcTimeMillis] (UTC) may be picked. */
    fun isAllowed(utcTimeMillis: Long): Boolean = true
}
