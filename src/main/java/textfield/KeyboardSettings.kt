package textfield

import androidx.compose.foundation.text.KeyboardOptions

/** Keyboard type, capitalization and IME action of a text field. */
typealias KeyboardSettings = KeyboardOptions

/** The default keyboard options. */
val KeyboardOptions.Companion.defaults: KeyboardOptions
    get() = KeyboardOptions.Default
