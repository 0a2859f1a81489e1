package app.dalnora.tracking

import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId

/** Tracked when the dalnora [dalnoraId] reports a charging error, at [date]. */
data class ChargingErrorEvent(val date: Date, val dalnoraId: DalnoraId)
