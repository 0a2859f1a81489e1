package app.input

import androidx.compose.ui.input.key.KeyEvent

/** Reads modifier-key state from Compose key events through their Android [KeyEvent]. */
object KeyEventClassifier {
    /** True while a Ctrl key is held during the event. */
    @JvmStatic
    val KeyEvent.isCtrlPressed: Boolean
        get() = nativeKeyEvent.isCtrlPressed
}
