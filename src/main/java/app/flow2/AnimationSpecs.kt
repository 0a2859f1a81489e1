package app.flow2

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.runtime.s
import animation.InfiniteAnimation
import animation.ValueConverter
import uimodifier.invokeComposable

/**
 * The animation specs of the program's transitions. The last Int of tween and spring is the
 * default-argument mask of the call site: a set bit leaves that argument at the library default.
 */
object AnimationSpecs {
    /** Converts floats to animation vectors and back. */
    @JvmField
    val floatConverter: ValueConverter = ValueConverter(
        { Float.VectorConverter.convertToVector(it as Float) },
        { Float.VectorConverter.convertFromVector(it as androidx.compose.animation.core.AnimationVector1D) },
    )

    /** A tween of durationMillis after delayMillis with easing (bit 1: no delay, bit 2: FastOutSlowIn). */
    @JvmStatic
    fun tween(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<Any?> = tween(
        durationMillis,
        if (mask and 2 != 0) 0 else delayMillis,
        if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
    )

    /** A spring (bit 0: no bounce, bit 1: medium stiffness, bit 2: no visibility threshold). */
    @JvmStatic
    fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int): SpringSpec<Any?> = spring(
        if (mask and 1 != 0) androidx.compose.animation.core.Spring.DampingRatioNoBouncy else dampingRatio,
        if (mask and 2 != 0) androidx.compose.animation.core.Spring.StiffnessMedium else stiffness,
        if (mask and 4 != 0) null else visibilityThreshold,
    )

    /** The spec repeated for ever, each run starting as repeatMode says. */
    @JvmStatic
    fun repeatable(spec: TweenSpec<Any?>, repeatMode: RepeatMode): InfiniteRepeatableSpec<Any?> =
        infiniteRepeatable(spec, repeatMode)

    /** A transition that runs for as long as it is in the composition. */
    @JvmStatic
    fun infiniteTransition(label: String, composer: s): InfiniteTransition =
        invokeComposable(composer) { rememberInfiniteTransition(label) }

    /** A float of transition animated from initial to target with spec, for ever. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun infiniteFloat(
        transition: InfiniteTransition,
        initial: Float,
        target: Float,
        spec: InfiniteRepeatableSpec<Any?>,
        label: String,
        composer: s,
        changed: Int,
    ): InfiniteAnimation = invokeComposable(composer) {
        val state = transition.animateFloat(initial, target, spec as InfiniteRepeatableSpec<Float>, label)
        InfiniteAnimation(state as State<Any?>)
    }
}
