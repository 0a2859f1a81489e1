/*
 * Timestamped event for one dalnoraId; equal instances share both the timestamp and the dalnoraId.
 */
package events

import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId

data class DalnoraRingStart(override val timestamp: Date,
                            val dalnoraId: DalnoraId) : Event
