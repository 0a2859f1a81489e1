package sb

import androidx.compose.runtime.Composable
import androidx.compose.runtime.s
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import uimodifier.invokeComposable

/** Lottie compositions of the app's assets, loaded once per asset name and remembered. */
object a_2 {
    /** The composition of asset [assetName], for the program's composer-passing callers. */
    @JvmStatic
    fun f(assetName: String, composer: s, changed: Int): LottieCompositionResult =
        invokeComposable(composer) { f(assetName) }

    @JvmStatic
    @Composable
    fun f(assetName: String): LottieCompositionResult = rememberLottieComposition(LottieCompositionSpec.Asset(assetName))
}
