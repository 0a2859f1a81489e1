/*
 * Has the same three fields as the enabled and disabled events, but data class equality checks the
 * type, so it never equals them.
 */
package events

import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId
import outofrange.DalnoraIdSource

data class DalnoraOutOfRangeNoMotion(override val timestamp: Date,
                                     val dalnoraId: DalnoraId,
                                     val source: DalnoraIdSource) : Event
