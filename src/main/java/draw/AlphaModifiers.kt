package draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** Opacity of the content. */
object AlphaModifiers {
    /** Draws the content with [alpha] (0 transparent to 1 opaque). */
    @JvmStatic
    fun alpha(modifier: Modifier?, alpha: Float): Modifier = (modifier ?: Modifier).alpha(alpha)
}
