package animviews

import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieDynamicProperties
import uimodifier.invokeComposable

/** Lottie animations shown by the program's composer-passing screens. */
object AnimationViews {
    /**
     * Plays [composition] in [modifier] while [isPlaying], [iterations] times, with
     * [dynamicProperties] applied and scaled by [contentScale]. The changed arguments are the
     * caller's flags; the library call keeps its own.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun animation(
        composition: LottieComposition?,
        modifier: Modifier,
        isPlaying: Boolean,
        iterations: Int,
        enableMergePaths: Boolean,
        dynamicProperties: LottieDynamicProperties?,
        contentScale: ContentScale,
        composer: s,
        changed: Int,
        changed1: Int,
        changed2: Int,
    ) = invokeComposable(composer) {
        LottieAnimation(
            composition,
            modifier,
            isPlaying = isPlaying,
            iterations = iterations,
            enableMergePaths = enableMergePaths,
            dynamicProperties = dynamicProperties,
            contentScale = contentScale,
        )
    }
}
