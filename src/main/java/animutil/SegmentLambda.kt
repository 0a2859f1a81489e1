package animutil

import animation.StateTransition
import app.ui.func.ThunkFunction

/**
 * Reads a transition for a derived state: even kinds give its target state, odd kinds the segment
 * it runs (each animated value of a transition reads one of each).
 */
class SegmentLambda(private val transition: StateTransition, private val kind: Int) : ThunkFunction<Any?> {
    override fun invoke(): Any? = if (kind % 2 == 0) transition.targetState else transition.segment
}
