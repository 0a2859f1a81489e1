package components

import androidx.compose.material3.Icon
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import uimodifier.invokeComposable

/** Draws icons. */
object IconRenderer {
    /** The painter tinted by the packed tint (unspecified: drawn in its own colours). */
    @JvmStatic
    fun render(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: s,
        changed: Int,
        defaults: Int,
    ) {
        invokeComposable(composer) {
            Icon(painter, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
        }
    }
}
