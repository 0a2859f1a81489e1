package components

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import lambdas.ComposableBlock
import uimodifier.invokeComposable

/** The queue of snackbars a host shows, one at a time. */
typealias SnackbarQueue = SnackbarHostState

/** Snackbar hosts. */
object SnackbarHosts {
    /** Shows the current snackbar of state, drawn by snackbar (called with the SnackbarData). */
    @JvmStatic
    fun host(state: SnackbarHostState, modifier: Modifier?, snackbar: ComposableBlock, composer: s, changed: Int) {
        invokeComposable(composer) {
            SnackbarHost(state, modifier ?: Modifier) { data: SnackbarData ->
                snackbar.call(data, s.of(currentComposer), 0)
            }
        }
    }
}
