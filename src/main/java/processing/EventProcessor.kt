package processing

import events.Event
import kotlinx.coroutines.CoroutineDispatcher

/** Processes the app's events on [dispatcher] (DispatchHandler.processItem switches to it). */
interface EventProcessor {
    val dispatcher: CoroutineDispatcher

    suspend fun process(event: Event)
}
