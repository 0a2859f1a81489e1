package events

import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Equality uses both timestamp and dalnoraId, and copy() can replace either.
 */
data class DalnoraBatteryChargingStart(override val timestamp: Date,
                                       val dalnoraId: DalnoraId) : Event
