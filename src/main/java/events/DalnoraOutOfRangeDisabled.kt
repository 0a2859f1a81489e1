/*
 * Event that holds a timestamp, a dalnoraId and a DalnoraIdSource; it equals only another
 * DalnoraOutOfRangeDisabled whose three fields all match.
 */
package events

import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId
import outofrange.DalnoraIdSource

data class DalnoraOutOfRangeDisabled(override val timestamp: Date,
                                     val dalnoraId: DalnoraId,
                                     val source: DalnoraIdSource) : Event
