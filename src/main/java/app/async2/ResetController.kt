package app.async2

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel

/**
 * Holds a value that falls back to -1 once its events stop: each event sent to [events] restarts
 * the wait in [TimedRefreshLambda], which then sets [state] to -1.
 */
class ResetController(initialState: Int = -1) {
    /** Events that restart the wait; only the latest pending one is kept. */
    val events: Channel<Any?> = Channel(Channel.CONFLATED)

    /** The current value; -1 once the wait after the last event has passed. */
    val state: AtomicInteger = AtomicInteger(initialState)
}
