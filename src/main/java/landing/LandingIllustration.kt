package landing

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import illustration.LandingIllustrationState

/** The landing's illustration: the state's picture, scaled to fit [modifier]'s bounds. */
@Composable
fun LandingIllustration(state: LandingIllustrationState, modifier: Modifier) {
    Image(
        painter = painterResource(state.image),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}
