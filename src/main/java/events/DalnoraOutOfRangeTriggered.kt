/*
 * Event that pairs a dalnoraId with an OutOfRangeTrigger at timestamp; copy() can replace any of
 * the three fields on its own.
 */
package events

import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId
import outofrange.OutOfRangeTrigger

data class DalnoraOutOfRangeTriggered(override val timestamp: Date,
                                      val dalnoraId: DalnoraId,
                                      val outOfRangeTrigger: OutOfRangeTrigger) : Event
