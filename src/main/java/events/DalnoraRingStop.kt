package events

import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Destructuring yields timestamp first, then dalnoraId, following constructor order.
 */
data class DalnoraRingStop(override val timestamp: Date,
                           val dalnoraId: DalnoraId) : Event
