/*
 * Resets the controller state to -1 after 1.5 s with no new event arriving.
 */
package app.async2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow

suspend fun TimedRefreshLambda(controller: ResetController) {
    val flow = controller.events
    // collectLatest cancels a pending delay whenever a newer event arrives.
    flow.consumeAsFlow().collectLatest {
        delay(1500L)
        controller.state.set(-1)
    }
}
