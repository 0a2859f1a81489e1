package animation

import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.copy

/**
 * Compose animation helpers for callers that pass every argument, with a mask telling which of
 * them to replace by their defaults (bit 0 for the first argument after the receiver, bit 1 the
 * next, ...).
 */
object Animations {
    /** Converts floats to and from one-dimensional animation vectors. */
    @JvmField
    val FLOAT_CONVERTER: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter

    /**
     * A tween of durationMillis after delayMillis along easing. Defaults: 300 ms (bit 0), no delay
     * (bit 1), FastOutSlowInEasing (bit 2).
     */
    @JvmStatic
    fun <T> tween(durationMillis: Int, delayMillis: Int, easing: Easing?, defaultsMask: Int): TweenSpec<T> {
        val duration = if ((defaultsMask and 1) != 0) AnimationConstants.DefaultDurationMillis else durationMillis
        val delay = if ((defaultsMask and 2) != 0) 0 else delayMillis
        val curve = if ((defaultsMask and 4) != 0 || easing == null) FastOutSlowInEasing else easing
        return TweenSpec(duration, delay, curve)
    }

    /**
     * A copy of state with the given value and velocity; bit 0 keeps the state's value, bit 1 its
     * velocity. Frame times and the running flag are always kept.
     */
    @JvmStatic
    fun copyState(state: AnimationState, value: Float, velocity: Float, defaultsMask: Int): AnimationState {
        return state.copy(
            value = if ((defaultsMask and 1) != 0) state.value else value,
            velocity = if ((defaultsMask and 2) != 0) state.velocityVector.value else velocity,
        )
    }
}
