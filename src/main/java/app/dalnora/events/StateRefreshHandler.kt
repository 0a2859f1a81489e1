/*
 * Forwards the success flag of a single StateRefreshEvent to stateListener; because it unregisters
 * before calling the listener, a refresh event posted from inside that call no longer reaches it.
 */
package app.dalnora.events

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import net.dalnora.model.events.StateRefreshEvent

class StateRefreshHandler(
    val eventBus: EventBus,
    val stateListener: StateRefreshListener,
) {
    init {
        eventBus.register(this)
    }

    // Handles only the first refresh event, then stops listening.
    @Subscribe
    fun onStateRefreshEvent(stateRefreshEvent: StateRefreshEvent) {
        eventBus.unregister(this)
        val state = stateRefreshEvent.isSuccess
        stateListener.onStateRefreshed(state)
    }
}
