package events

import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId
import outofrange.DalnoraIdSource

/**
 * It has the same fields as DalnoraOutOfRangeDisabled, and only the class tells them apart.
 */
data class DalnoraOutOfRangeEnabled(override val timestamp: Date,
                                    val dalnoraId: DalnoraId,
                                    val source: DalnoraIdSource) : Event
