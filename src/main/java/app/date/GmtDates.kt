/*
 * Builds a GmtDate from a millisecond timestamp, or from the current time when null, by reading
 * each field from a GMT calendar.
 */
package app.date

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object GmtDates {
    val gmtZone: TimeZone = TimeZone.getTimeZone("GMT")

    fun fromTimestamp(timestamp: Long?): GmtDate {
        val calendar = Calendar.getInstance(gmtZone, Locale.ROOT)
        if (timestamp != null) {
            calendar.timeInMillis = timestamp
        }
        val offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        return GmtDate(
            seconds = calendar.get(Calendar.SECOND),
            minutes = calendar.get(Calendar.MINUTE),
            hours = calendar.get(Calendar.HOUR_OF_DAY),
            dayOfWeek = DayOfWeek.entries[(calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7],
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH),
            dayOfYear = calendar.get(Calendar.DAY_OF_YEAR),
            month = Month.entries[calendar.get(Calendar.MONTH)],
            year = calendar.get(Calendar.YEAR),
            timestamp = calendar.getTimeInMillis() + offset
        )
    }
}
