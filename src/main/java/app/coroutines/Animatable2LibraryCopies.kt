// Copies of library internals that no code of the program calls, moved out of Animatable2.kt; left out of the build.
package app.coroutines

import app.animation.Converters
import app.animation.DecaySpec
import app.animation.Vector1D
import app.animation.VectorDecaySpec
import app.checks.StateErrors
import app.motion.ContextKeys
import app.lazy.UnitValue
import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class Animatable2(decaySpec: DecaySpec) {

    val converter: VectorDecaySpec = decaySpec.vectorize(Converters.floatConverter)
    var value: Float = 0f
    var velocity: Vector1D =
        zeroVelocity
    var running: Boolean = false
    /**
     * Long.MIN_VALUE means no frame has been seen, and FrameUpdater then starts timing from the
     * next frame.
     */
    var lastFrameTime: Long = Long.MIN_VALUE

    suspend fun animateToZero(onDelta: DeltaCallback, afterFrame: FrameEndCallback): Any {
        if (running) {
            StateErrors.report("animateToZero called while previous animation is running")
        }
        // Without a scale in the context, 1 is used.
        val durationScale = coroutineContext[ContextKeys.durationScale]?.getScaleFactor() ?: 1.0f
        running = true
        try {
            // One step per frame until the value is close to zero; a single step when animations are off.
            do {
                if (abs(this.value) < 0.01f) {
                    break
                }
                androidx.compose.runtime.t_2.u(coroutineContext).a(FrameUpdater(this, durationScale, onDelta))
                afterFrame.invoke()
            } while (durationScale != 0f)

            // Covers the remainder below 0.01, or what is left after the single step taken at
            // scale 0.
            if (abs(this.value) != 0f) {
                androidx.compose.runtime.t_2.u(coroutineContext).a(FrameLambda(2, this, onDelta))
                afterFrame.invoke()
            }
        } finally {
            // Reset even on cancellation, so the next call starts with no frame time and zero
            // velocity.
            lastFrameTime = Long.MIN_VALUE
            velocity = zeroVelocity
            running = false
        }

        return UnitValue.unit
    }

    companion object {
        val zeroVelocity =
            Vector1D(0f)
    }
}
