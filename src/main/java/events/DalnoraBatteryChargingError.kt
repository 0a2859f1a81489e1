package events

import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Two errors for the same dalnoraId differ in equals only by timestamp.
 */
data class DalnoraBatteryChargingError(override val timestamp: Date,
                                       val dalnoraId: DalnoraId) : Event
