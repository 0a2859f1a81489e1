package insets

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** Window inset paddings. */
object InsetModifiers {
    /** Padding by the navigation bar, so content at the bottom of the screen stays above it. */
    @JvmStatic
    fun bottomPadding(modifier: Modifier?): Modifier = (modifier ?: Modifier).navigationBarsPadding()
}
