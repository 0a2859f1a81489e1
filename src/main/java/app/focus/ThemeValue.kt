package app.focus

import androidx.compose.ui.focus.FocusManager

/**
 * The screen's focus manager, handed to form actions: each helper below clears the current focus
 * (which also hides the soft keyboard) before a form is submitted or a screen is left.
 */
interface ThemeValue : FocusManager {
    companion object {
        /** Clears the focus held by [focusManager], without forcing it away from a field that keeps it. */
        @JvmStatic
        fun clearFocus(focusManager: ThemeValue) {
            focusManager.clearFocus(false)
        }

        /** Clears the focus before the form's values are read. */
        @JvmStatic
        fun clear(focusManager: ThemeValue) = clearFocus(focusManager)

        /** Clears the focus as the screen closes. */
        @JvmStatic
        fun close(focusManager: ThemeValue) = clearFocus(focusManager)

        /** Clears the focus once the field's value has been taken. */
        @JvmStatic
        fun release(focusManager: ThemeValue) = clearFocus(focusManager)
    }
}
