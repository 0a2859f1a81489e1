/*
 * Chooses a message for a date: a singular pattern when there is no date, a range message when its
 * year is outside range, a fallback holding the formatted date when unit rejects its time, and
 * otherwise an empty string.
 */
package app.flow2

import app.date.CalendarDate
import app.date.DatePattern
import java.util.Locale

class TimeAgoFormatter(val range: IntRange, val unit: DateFilter, val durationValue: DatePattern, val durationFormatter: DateTextFormatter, val singularPattern: String, val rangePattern: String, val fallbackPattern: String) {
    fun formatTime(date: CalendarDate?, locale: Locale): String {
        if (date == null) return String.format(singularPattern, durationValue.pattern.uppercase(Locale.ROOT))
        return when {
            // The year check runs first, so a date outside range gets the range message even if
            // unit would also reject it.
            date.year !in range -> String.format(rangePattern, LocaleNumbers.format(range.first, locale), LocaleNumbers.format(range.last, locale))
            !unit.isAllowed(date.utcTimeMillis) -> String.format(fallbackPattern, durationFormatter.format(date.utcTimeMillis, locale, false))
            else -> ""
        }
    }
}
