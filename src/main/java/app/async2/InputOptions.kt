package app.async2

import androidx.compose.foundation.text.KeyboardOptions
import textinput.KeyboardConfig

/**
 * A text field's keyboard settings as the Java callers give them: capitalization, auto-correct,
 * keyboard type and IME action by their Compose numbers (keyboard type 7 = password, IME action
 * 6 = next, 2 = go), then the mask of left-out arguments, which keep Compose's defaults
 * (textinput.KeyboardConfig). [keyboardOptions] is the Compose form the text fields take.
 */
class InputOptions(
    capitalization: Int,
    autoCorrect: Boolean?,
    keyboardType: Int,
    imeAction: Int,
    defaults: Int,
) {
    val keyboardOptions: KeyboardOptions = KeyboardConfig(capitalization, autoCorrect, keyboardType, imeAction, defaults)
}
