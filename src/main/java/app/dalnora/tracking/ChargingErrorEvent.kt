package app.dalnora.tracking

import events.Event
import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId

/** Tracked when the dalnora [dalnoraId] reports a charging error, at [timestamp]. */
data class ChargingErrorEvent(override val timestamp: Date, val dalnoraId: DalnoraId) : Event
