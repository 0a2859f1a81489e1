/*
 * Event that pairs a dalnoraId with a value string at timestamp; all three fields take part in
 * equality.
 */
package events

import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId

data class DalnoraDisconnectedDuringGuide(override val timestamp: Date,
                                          val dalnoraId: DalnoraId,
                                          val value: String) : Event
