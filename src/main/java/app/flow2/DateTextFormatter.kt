package app.flow2

import java.util.Locale

/**
 * Turns a date into display text.
 */
interface DateTextFormatter {
    /**
     * The text of the day at [dateMillis] (UTC) in [locale], or null for no date. With
     * [forContentDescription] the longer form meant for accessibility is returned.
     */
    fun format(dateMillis: Long?, locale: Locale, forContentDescription: Boolean = false): String?
}
