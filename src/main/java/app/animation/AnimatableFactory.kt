package app.animation

/**
 * Runs float animations frame by frame on the caller's frame clock.
 */
object AnimatableFactory {
    /**
     * Animates from [initialValue] to [targetValue] following [animationSpec], calling [block]
     * with the value and velocity of every frame; returns once the animation has finished.
     */
    @JvmStatic
    suspend fun animate(
        initialValue: Float,
        targetValue: Float,
        animationSpec: AnimationCurve,
        block: (value: Float, velocity: Float) -> Unit,
    ) {
        androidx.compose.animation.core.animate(
            initialValue = initialValue,
            targetValue = targetValue,
            initialVelocity = 0f,
            animationSpec = animationSpec,
            block = block,
        )
    }
}
