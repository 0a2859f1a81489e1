/*
 * Runs one of three suspend actions selected by switchId, which each public constructor fixes. Id
 * 0 animates a DeviceConfigCallback's helper and id 1 moves a SizeTracker toward a StateValue. Any
 * other id drives a LazyValue once per frame. Receiver and argument are untyped, so each branch
 * casts them back to its constructor's types.
 */
package app.dalnora.flow

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import motion.AnimatableValue
import motion.ContextScales
import motion.FrameStep
import app.lazy.LazyValue
import motion.Mutations
import app.coroutines.ScrollTarget
import motion.SizeTracker
import motion.TargetUpdate
import state.StateValue

class ValueSyncCoroutine private constructor(
    val switchId: Int,
    val amount: Float,
    val receiver: Any?,
    val argument: Any?
) : suspend (CoroutineScope) -> Unit {

    constructor(amount: Float, tracker: SizeTracker, target: StateValue) : this(1, amount, tracker, target)

    constructor(callback: DeviceConfigCallback, amount: Float, target: ScrollTarget) : this(0, amount, callback, target)

    constructor(value: LazyValue) : this(2, 0f, null, value)

    override suspend fun invoke(scope: CoroutineScope) {
        when (this.switchId) {
            0 -> {
                val animatable =
                    (this.receiver as DeviceConfigCallback).helper as AnimatableValue
                val f = this.amount
                val target = this.argument as ScrollTarget
                AnimatableValue.animateTo(
                    animatable,
                    f,
                    target
                )
            }
            1 -> {
                val tracker = this.receiver as SizeTracker
                val amount: Float = this.amount
                // A positive amount animates by that amount from the current value; any non-zero
                // amount, including a negative one, then returns without snapping.
                if (amount > 0f) {
                    val current = tracker.current.getValue()
                    tracker.animateBy(
                        amount,
                        current
                    )
                }
                if (amount != 0f) {
                    return
                }
                val target = this.argument as StateValue
                // With amount zero, a missing activeValue ends the call.
                val active: LazyValue =
                    tracker.activeValue ?: return
                // Nothing to do when both values already match the target.
                if (!(tracker.target.getValue() == target && tracker.current.getValue() == target)) {
                    val update = TargetUpdate(tracker, target, active, null)
                    // The change is applied through the tracker's mutator rather than by setting
                    // the values directly.
                    Mutations.mutate(tracker.mutator, update)
                }
            }
            else -> {
                // The scale is read once from the context, then each loop pass waits for one frame
                // until the scope is cancelled.
                val scale = ContextScales.scaleOf(scope.coroutineContext)
                while (scope.isActive) {
                    val value = this.argument as LazyValue
                    withFrameNanos(FrameStep(value, scale))
                }
            }
        }
    }
}
