package misc

import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import app.dalnora.ui.ServerLabel
import uimodifier.invokeComposable

/** Parts of the sign-in and sign-up forms. */
object MiscTools {
    /** The chosen server's name with the button that opens the server picker ([onChangeServerClick]). */
    @JvmStatic
    fun serverSheet(serverName: String, onChangeServerClick: () -> Unit, modifier: Modifier?, composer: s, changed: Int) {
        invokeComposable(composer) { ServerLabel(serverName, onChangeServerClick, modifier ?: Modifier) }
    }
}
