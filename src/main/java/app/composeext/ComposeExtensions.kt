package app.composeext

import androidx.compose.runtime.s
import app.ui.func.ThunkFunction
import uimodifier.invokeComposable
import androidx.activity.compose.BackHandler as LibraryBackHandler

/**
 * Composable helpers the program's Java lambdas call with its composer.
 */
object ComposeExtensions {
    /**
     * Calls [onBack] when the system back is pressed while [enabled]; while disabled, back goes to
     * the next handler. changed carries the caller's flags and is not needed by the library.
     */
    @JvmStatic
    fun BackHandler(enabled: Boolean, onBack: ThunkFunction<*>, composer: s, changed: Int) {
        invokeComposable(composer) {
            LibraryBackHandler(enabled) { onBack.invoke() }
        }
    }
}
