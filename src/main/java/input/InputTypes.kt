package input

import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState

/** The editable text and selection of a text field. */
typealias InputState = TextFieldState

/** Filters or changes what the user types before it reaches the state. */
typealias InputFilter = InputTransformation

/** Changes how the state's text is shown (a mask or format), not the text itself. */
typealias OutputFormatter = OutputTransformation

/** How many lines a text field shows. */
typealias LineLimit = TextFieldLineLimits

/** The line limits the program's fields use. */
object LineLimitDefaults {
    @JvmField
    val singleLine: TextFieldLineLimits = TextFieldLineLimits.SingleLine
}
