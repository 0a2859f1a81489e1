package screens

import androidx.compose.ui.focus.FocusManager

/**
 * An action on the focus of a screen; [kind] picks what it does: 1 clears the focus (closing the
 * keyboard), then runs [action] (the sign-up form's back arrow).
 */
class ClearFocusAction(private val focus: FocusManager, private val action: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                focus.clearFocus()
                action()
            }
            else -> throw AssertionError(kind)
        }
    }
}
