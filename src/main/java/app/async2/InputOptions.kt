package app.async2

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

/**
 * A text field's keyboard settings as the Java callers give them: capitalization, auto-correct,
 * keyboard type and IME action by their Compose numbers (keyboard type 7 = password, IME action
 * 6 = next, 2 = go), then the mask of left-out arguments (bit 0 capitalization, bit 1 auto-correct,
 * bit 2 keyboard type, bit 3 IME action), which keep Compose's defaults. [keyboardOptions] is the
 * Compose form the text fields take.
 */
class InputOptions(
    capitalization: Int,
    autoCorrect: Boolean?,
    keyboardType: Int,
    imeAction: Int,
    defaults: Int,
) {
    val keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = if (defaults and 1 != 0) KeyboardCapitalization.Unspecified else capitalizationOf(capitalization),
        autoCorrectEnabled = if (defaults and 2 != 0) null else autoCorrect,
        keyboardType = if (defaults and 4 != 0) KeyboardType.Unspecified else keyboardTypeOf(keyboardType),
        imeAction = if (defaults and 8 != 0) ImeAction.Unspecified else imeActionOf(imeAction),
    )

    private companion object {
        fun capitalizationOf(value: Int): KeyboardCapitalization = when (value) {
            0 -> KeyboardCapitalization.None
            1 -> KeyboardCapitalization.Characters
            2 -> KeyboardCapitalization.Words
            3 -> KeyboardCapitalization.Sentences
            else -> KeyboardCapitalization.Unspecified
        }

        fun keyboardTypeOf(value: Int): KeyboardType = when (value) {
            1 -> KeyboardType.Text
            2 -> KeyboardType.Ascii
            3 -> KeyboardType.Number
            4 -> KeyboardType.Phone
            5 -> KeyboardType.Uri
            6 -> KeyboardType.Email
            7 -> KeyboardType.Password
            8 -> KeyboardType.NumberPassword
            9 -> KeyboardType.Decimal
            else -> KeyboardType.Unspecified
        }

        fun imeActionOf(value: Int): ImeAction = when (value) {
            0 -> ImeAction.None
            1 -> ImeAction.Default
            2 -> ImeAction.Go
            3 -> ImeAction.Search
            4 -> ImeAction.Send
            5 -> ImeAction.Previous
            6 -> ImeAction.Next
            7 -> ImeAction.Done
            else -> ImeAction.Unspecified
        }
    }
}
