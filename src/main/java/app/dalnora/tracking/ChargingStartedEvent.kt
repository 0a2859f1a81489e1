package app.dalnora.tracking

import events.Event
import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId

/** Tracked when the dalnora [dalnoraId] reports that it started charging, at [timestamp]. */
data class ChargingStartedEvent(override val timestamp: Date, val dalnoraId: DalnoraId) : Event
