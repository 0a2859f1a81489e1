package app.date

/**
 * A date input pattern such as dd/MM/yyyy. [pattern] holds the delimiters, [rawPattern] is the
 * same pattern without them (ddMMyyyy), which is the length of the typed digits.
 */
data class DatePattern(val pattern: String, val delimiter: Char) {
    val rawPattern: String = pattern.replace(delimiter.toString(), "")
}
