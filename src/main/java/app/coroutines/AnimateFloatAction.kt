package app.coroutines

import app.animation.AnimatableFactory
import app.animation.AnimationCurve
import kotlin.jvm.internal.u_2

/**
 * Each call starts over from 0; no earlier position of the receiver is carried in.
 */
internal suspend fun ScrollTarget.animateFloatAction(
    target: Float,
    animationCurve: AnimationCurve,
    progressRef: u_2
) {
    // Animates from 0 to the target, forwarding each step to this receiver.
    AnimatableFactory.animate(
        initialValue = 0.0f,
        targetValue = target,
        animationSpec = animationCurve,
        block = ProgressUpdate(0, progressRef, this)
    )
}
