package overlays

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import app.di2.VisibilityState
import lambdas.ComposableBlock
import uimodifier.invokeComposable

/** Full-screen overlays. */
object Overlays {
    /**
     * While visibility is not Hidden, shows content over the whole screen as a pane titled title
     * (for accessibility); content is called with the overlay's box scope.
     */
    @JvmStatic
    fun show(
        visibility: VisibilityState,
        title: String,
        content: ComposableBlock,
        modifier: Modifier?,
        flag: Boolean,
        composer: s,
        changed: Int,
        defaults: Int,
    ) {
        if (visibility == VisibilityState.Hidden) return
        invokeComposable(composer) {
            Box((modifier ?: Modifier).fillMaxSize().semantics { paneTitle = title }) {
                content.call(this, s.of(currentComposer), 6)
            }
        }
    }
}
