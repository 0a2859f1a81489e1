/*
 * Relays each DalnoraSelfieOnPressedEvent from the EventBus into a shared flow, emitting inside a
 * coroutine launched on the given scope.
 */
package app.ralbemex

import org.greenrobot.eventbus.EventBus as EventHub
import org.greenrobot.eventbus.Subscribe as Subscriber
import events.DalnoraSelfieOnPressedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DalnoraSelfieListener(
    eventBus: EventHub,
    val userRepository: CoroutineScope
) {
    val selfieEvents: MutableSharedFlow<DalnoraSelfieOnPressedEvent>

    init {
        eventBus.register(this)
        // Without replay or buffer, emit waits for the current collectors, and an event arriving
        // with no collector is lost.
        selfieEvents = MutableSharedFlow()
    }

    @Subscriber
    internal fun onDalnoraSelfieOnPressedEvent(dalnoraSelfieOnPressedEvent: DalnoraSelfieOnPressedEvent) {
        // Launching keeps the bus callback from blocking while emit suspends.
        userRepository.launch { selfieEvents.emit(dalnoraSelfieOnPressedEvent) }
    }
}
