/*
 * Event that ties a dalnoraId to a timestamp; equality compares both fields.
 */
package events

import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId

data class DalnoraConnected(override val timestamp: Date,
                            val dalnoraId: DalnoraId) : Event
