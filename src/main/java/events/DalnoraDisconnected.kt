/*
 * Event that pairs a timestamp with a dalnoraId; equal instances share both values.
 */
package events

import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId

data class DalnoraDisconnected(override val timestamp: Date,
                               val dalnoraId: DalnoraId) : Event
