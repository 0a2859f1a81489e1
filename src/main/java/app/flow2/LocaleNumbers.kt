package app.flow2

import java.text.NumberFormat
import java.util.Locale

/**
 * Numbers written with the digits of a locale.
 */
object LocaleNumbers {
    /** [value] in the digits of [locale], without grouping separators (2024, not 2,024). */
    fun format(value: Int, locale: Locale): String {
        val formatter = NumberFormat.getIntegerInstance(locale)
        formatter.isGroupingUsed = false
        return formatter.format(value.toLong())
    }
}
