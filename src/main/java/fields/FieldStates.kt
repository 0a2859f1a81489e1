package fields

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.s
import uimodifier.invokeComposable

/** The text field states of the program's forms. */
object FieldStates {
    /**
     * A text field state kept in the composition and saved across recreation, starting from
     * [initialText]. The mask marks arguments left at their defaults: bit 1 the text (empty),
     * bit 2 the selection (at the end of the text).
     */
    @JvmStatic
    fun remember(initialText: String?, composer: s, mask: Int): TextFieldState = invokeComposable(composer) {
        rememberTextFieldState(if (mask and 1 != 0) "" else initialText.orEmpty())
    }
}
