package app.animation

import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec

/**
 * A tween animation spec. defaults is a bit mask of the arguments left at their default: bit 0 the
 * duration (300 ms), bit 1 the delay (0 ms), bit 2 the easing (FastOutSlowInEasing); a null
 * easing also means the default.
 */
fun <T> AnimatableFactory.tween(durationMillis: Int, delayMillis: Int, easing: Easing?, defaults: Int): TweenSpec<T> =
    TweenSpec(
        if ((defaults and 1) != 0) AnimationConstants.DefaultDurationMillis else durationMillis,
        if ((defaults and 2) != 0) 0 else delayMillis,
        if ((defaults and 4) != 0 || easing == null) FastOutSlowInEasing else easing,
    )
