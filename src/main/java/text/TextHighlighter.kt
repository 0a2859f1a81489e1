package text

import app.logging.TextStyling

/**
 * Hint and instruction texts with the names they quote (a setting, a button) shown in bold.
 */
object TextHighlighter {
    /**
     * [text] with every occurrence of [substrings] in bold: a Compose AnnotatedString when
     * [annotated] is true, else an Android SpannableString.
     */
    @JvmStatic
    fun boldSubstrings(text: String, annotated: Boolean, vararg substrings: String): CharSequence =
        TextStyling.emphasize(text, annotated, *substrings)

    /** Same as [boldSubstrings]. */
    @JvmStatic
    fun highlight(text: String, annotated: Boolean, vararg substrings: String): CharSequence =
        TextStyling.emphasize(text, annotated, *substrings)
}
