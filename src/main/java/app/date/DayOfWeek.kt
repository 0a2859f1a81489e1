package app.date

/**
 * Day of the week of a [GmtDate], Monday first (index 0) through Sunday (index 6).
 */
enum class DayOfWeek {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY,
}
