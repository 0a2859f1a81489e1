package illustration

import androidx.annotation.DrawableRes
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * The landing's illustration: [image] is its picture and [height] its natural height in pixels, the most the landing
 * lets it grow to.
 */
class LandingIllustrationState(@DrawableRes val image: Int, height: Int) {
    val height: MutableIntState = mutableIntStateOf(height)
}
