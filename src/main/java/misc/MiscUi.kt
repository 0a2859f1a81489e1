package misc

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import uimodifier.invokeComposable

/** Small parts of the program's screens. */
object MiscUi {
    /** Shows the current message of [state] as a snackbar, laid out by [modifier]. */
    @JvmStatic
    fun messageHost(state: SnackbarHostState, modifier: Modifier?, composer: s, changed: Int, defaults: Int) {
        invokeComposable(composer) { SnackbarHost(state, modifier ?: Modifier) }
    }
}
