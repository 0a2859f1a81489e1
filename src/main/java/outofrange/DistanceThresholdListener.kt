package outofrange

import app.steps.MovementDistance
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import monitoring.LogSink

class DistanceThresholdListener(
    private val previousDistance: MovementDistance,
    private val logger: LogSink,
    private val threshold: MovementDistance,
    private val continuation: CancellableContinuation<MovementResult>,
) : (MovementDistance) -> Unit {

    override fun invoke(newDistance: MovementDistance) {
        // Movement is counted from previousDistance, not from the previous callback.
        val distanceMoved = newDistance.steps - previousDistance.steps
        logger.log("Distance: ${MovementDistance(distanceMoved)}.")
        // Strictly greater: with previous 100, threshold 50 and new 150 nothing happens, while 151
        // resumes the continuation.
        val overThreshold = distanceMoved > threshold.steps
        if (overThreshold) {
            logger.log("Distance over threshold.")
            LogSink.onThresholdReached(logger)
            continuation.resume(MovementResult.OVER_THRESHOLD)
        }
    }
}
