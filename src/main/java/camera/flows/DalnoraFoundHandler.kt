package camera.flows

import app.dalnora.events.EventSubscriptionLambda
import app.pairing.FoundEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import sn.FlowOps
import source.ChipoloEventSource

/**
 * Gives the Dalnora found events (id 133), read from the app's [eventStream]; the found-event
 * processor reads it through its TaggedSource.
 */
class DalnoraFoundHandler(@JvmField val eventStream: Any) {

    /**
     * The found events (FoundByMe, FoundByCommunity) of the event stream's found slot, the DeviceManager's tracker
     * events emitter, while collected; the slot's other tracker events (TrackerUpdatedEvent) are not found events.
     */
    val events: Flow<FoundEvent>
        get() = FlowOps.fromBlock(EventSubscriptionLambda(eventStream as ChipoloEventSource, 1)).filterIsInstance<FoundEvent>()
}
