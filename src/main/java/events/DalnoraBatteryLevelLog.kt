/*
 * Logs a batteryLevel for one dalnoraId at timestamp; equality compares all three fields.
 */
package events

import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId

data class DalnoraBatteryLevelLog(override val timestamp: Date,
                                  val dalnoraId: DalnoraId,
                                  val batteryLevel: Int) : Event
