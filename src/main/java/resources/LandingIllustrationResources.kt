package resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import illustration.LandingIllustrationState
import net.dalnora.app.R

/** The landing's illustration with the height of its picture, kept across recompositions. */
@Composable
fun rememberLandingIllustrationState(): LandingIllustrationState {
    val context = LocalContext.current
    return remember(context) {
        val height = ContextCompat.getDrawable(context, R.drawable.il_landing)?.intrinsicHeight ?: 0
        LandingIllustrationState(R.drawable.il_landing, height)
    }
}
