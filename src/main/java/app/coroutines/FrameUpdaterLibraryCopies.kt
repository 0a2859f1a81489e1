// Copies of library internals that no code of the program calls, moved out of FrameUpdater.kt; left out of the build.
package app.coroutines

import app.animation.AnimationFrame
import app.animation.Vector1D
import app.canvas.CanvasPainter
import app.draw.ContentDrawer
import app.drawing.DrawState
import app.drawutil.DrawContexts
import app.graphics.PaintData
import app.graphics.ShapeData
import app.transform.TransformHelper
import app.ui.func.UnaryFunction
import app.lazy.UnitValue

/**
 * kind 0 is one decay frame of Animatable2, kind 1 is one fling frame, and any other kind draws a
 * shape after the content.
 */
class FrameUpdater(
                   val target: Float,
                   val state: Any?,
                   val callback: Any?,
                   val kind: Int
                   ) : UnaryFunction<Any?, Any?> {

    constructor(animatable: Animatable2, target: Float, callback: UnaryFunction<Any?, Any?>) : this(target, animatable, callback, 0)

    override fun invoke(different: Any?): Any? {
        when {
            this.kind == 0 -> {
                this.state as Animatable2
                this.callback as UnaryFunction<Any?, Any?>

                val now = different as Long
                // On the first frame the elapsed time is zero.
                if (this.state.lastFrameTime == Long.MIN_VALUE) {
                    this.state.lastFrameTime = now
                }
                val startValue = this.state.value
                val initialVector = Vector1D(startValue)
                val initialVelocityVector = Animatable2.zeroVelocity

                // target holds the duration scale. At 0 the elapsed time cannot be divided by it,
                // so calcTarget supplies the play time instead.
                val playTime = if (target == 0f) {
                    state.converter.calcTarget(
                        Vector1D(startValue),
                        initialVelocityVector,
                        state.velocity
                    )
                } else androidx.datastore.preferences.protobuf.j1_2.H((now - state.lastFrameTime) / target)

                val value = (state.converter.getValue(
                    playTime, initialVector,
                    initialVelocityVector, state.velocity
                ) as Vector1D).value

                val velocityVector = state.converter.getVelocity(
                    playTime, initialVector,
                    initialVelocityVector, state.velocity
                ) as Vector1D

                state.velocity = velocityVector
                state.lastFrameTime = now

                // Old minus new: a positive value decaying toward zero gives positive deltas.
                val delta = state.value - value
                state.value = value

                callback.invoke(delta)

                return UnitValue.unit
            }
            this.kind == 1 -> {
                this.state as kotlin.jvm.internal.Ref.FloatRef
                this.callback as FlingTarget

                val animationScope = different as AnimationFrame

                // Target position, limited by the current animated value in the direction of [target].
                var bound = this.target
                var current = 0f
                // A positive target takes the smaller of target and the animated value, a negative
                // one the larger. A target of 0 leaves the position at 0.
                if (bound > 0f) {
                    val latest = (animationScope.valueState.value as Number).toFloat()
                    if (!(latest > bound)) {
                        bound = latest
                    }
                    current = bound
                } else if (bound < 0f) {
                    val latest = (animationScope.valueState.value as Number).toFloat()
                    if (!(latest < bound)) {
                        bound = latest
                    }
                    current = bound
                }

                // state.element is the position already dispatched, so only the new part goes to
                // the consumer.
                val previousPositionDelta = this.state.element
                val targetPositionDelta = current
                val positionDelta = targetPositionDelta - previousPositionDelta
                val consumed = (callback.consumer as DeltaConsumer).consume(positionDelta)
                // Stops the animation when the consumer took less than offered or the position was
                // clamped.
                if (positionDelta != consumed
                    || targetPositionDelta != (animationScope.valueState.value as Number).toFloat()
                ) {
                    animationScope.cancel()
                }
                // Advances by the full delta even when less was consumed.
                this.state.element = previousPositionDelta + positionDelta

                return UnitValue.unit
            }

            else -> {
                val offset: Float = this.target
                val shape = this.state as ShapeData
                val paint = this.callback as PaintData
                val drawer = different as ContentDrawer

                // Content is drawn first, so the shape appears on top of it.
                drawer.drawContent()
                val painter: CanvasPainter = drawer.canvasPainter
                val drawState: DrawState = painter.drawState
                val previousSize = drawState.getSize()
                // Restored in finally so the translation does not leak into later drawing if
                // painting throws.
                drawState.getCanvas().save()
                try {
                    // Draws the shape shifted horizontally by [target].
                    val transform = drawState.transform as TransformHelper
                    transform.translate(offset, 0.0f)
                    val canvas = (transform.drawState as DrawState).getCanvas()
                    // Int bits 0 are 0.0f, so the pivot is the origin and both translations
                    // cancel.
                    val pivotBits = 0L.toInt()
                    canvas.translate(java.lang.Float.intBitsToFloat(pivotBits), java.lang.Float.intBitsToFloat(pivotBits))
                    canvas.applyPivotTransform()
                    canvas.translate(-java.lang.Float.intBitsToFloat(pivotBits), -java.lang.Float.intBitsToFloat(pivotBits))
                    painter.drawShape(shape, paint)
                } finally {
                    DrawContexts.restoreCanvas(drawState, previousSize)
                }

                return UnitValue.unit
            }
        }
    }
}
