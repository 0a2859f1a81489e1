package app.dalnora.tracking

import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId

/** Tracked when the dalnora [dalnoraId] reports that it started charging, at [date]. */
data class ChargingStartedEvent(val date: Date, val dalnoraId: DalnoraId)
