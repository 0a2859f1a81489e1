package texts

/** Checks on texts of the program's forms. */
object TextChecks {
    /** True when [text] is empty or holds only whitespace. */
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()
}
