package layout

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.s
import uimodifier.invokeComposable

/** The window insets the program's screens lay themselves out by. */
object LayoutSupport {
    /** The insets of the current window: [ime] is the on-screen keyboard's. */
    class InsetsHolder(val ime: WindowInsets)

    /** The insets of the window that the composition of [composer] runs in. */
    @JvmStatic
    fun holder(composer: s): InsetsHolder = invokeComposable(composer) { InsetsHolder(WindowInsets.ime) }
}
