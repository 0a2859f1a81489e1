package outofrange

import app.steps.MovementDistance
import app.ui.func.UnaryFunction
import checks.SourceHolder
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Step listener of one movement wait: the step counter calls it with each new reading. Once the
 * distance walked since [distanceWhenParked] is over [distanceThreshold], it unregisters itself
 * and resumes the waiting check with out of range by movement.
 */
class DistanceThresholdListener(
    private val distanceWhenParked: MovementDistance,
    private val source: SourceHolder,
    private val distanceThreshold: MovementDistance,
    private val cont: CancellableContinuation<CheckResult>,
) : UnaryFunction<MovementDistance, Unit> {

    override fun invoke(newDistance: MovementDistance) {
        // Movement is counted from distanceWhenParked, not from the previous callback.
        val distanceMoved = newDistance.steps - distanceWhenParked.steps
        source.log("Distance: ${MovementDistance(distanceMoved)}.")
        // Strictly greater: with parked 100, threshold 50 and new 150 nothing happens, while 151
        // resumes the continuation.
        val overThreshold = distanceMoved > distanceThreshold.steps
        if (overThreshold) {
            source.log("Distance over threshold.")
            // The resumed wait no longer gets cancelled, so its cancellation handler would not
            // remove this listener: it is removed here.
            source.removeListener(this)
            if (cont.isActive) {
                cont.resume(IsOutOfRange(OutOfRangeTrigger.Movement))
            }
        }
    }
}
