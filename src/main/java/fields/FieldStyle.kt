package fields

import androidx.compose.foundation.text.input.TextFieldLineLimits

/** The line limits of the program's text fields. */
object FieldStyle {
    /** The standard field: the library's default lines. */
    @JvmField
    val STANDARD: TextFieldLineLimits = TextFieldLineLimits.Default
}
