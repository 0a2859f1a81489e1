package app.lottie

import android.graphics.ColorFilter
import androidx.annotation.ColorRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

/**
 * Tints the layers that [keyPath] matches with the colour resource. The colour is resolved once,
 * so a later light/dark change needs another call.
 */
fun LottieAnimationView.setLottieColorFilter(keyPath: KeyPath, @ColorRes colorRes: Int) {
    addValueCallback(
        keyPath,
        LottieProperty.COLOR_FILTER,
        LottieValueCallback<ColorFilter>(SimpleColorFilter(context.getColor(colorRes))),
    )
}
