package app.logging

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

/** Marks parts of a text as emphasized (bold). */
object TextStyling {

    /**
     * Returns [text] with every occurrence of each of [substrings] in bold: a Compose
     * AnnotatedString when [annotated] is true, else an Android SpannableString. Substrings that
     * don't occur are skipped.
     */
    @JvmStatic
    fun emphasize(text: String, annotated: Boolean, vararg substrings: String): CharSequence {
        val ranges = ArrayList<IntRange>()
        for (substring in substrings) {
            if (substring.isEmpty()) continue
            var start = text.indexOf(substring)
            while (start >= 0) {
                ranges.add(start until start + substring.length)
                start = text.indexOf(substring, start + substring.length)
            }
        }
        if (annotated) {
            val builder = AnnotatedString.Builder(text)
            for (range in ranges) {
                builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), range.first, range.last + 1)
            }
            return builder.toAnnotatedString()
        }
        val spannable = SpannableString(text)
        for (range in ranges) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
