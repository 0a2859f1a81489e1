package app.events3

import kotlinx.coroutines.delay

/**
 * Waits 300 ms and then runs [callback].
 */
class DelayedCallbackAction(val callback: () -> Unit) : suspend () -> Unit {

    override suspend fun invoke() {
        // Cancelling the coroutine during this wait means callback never runs.
        delay(300L)
        callback()
    }
}
