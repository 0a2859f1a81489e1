package app.dalnora.connection

import java.util.Date
import events.DalnoraBatteryLevelLog
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Logs the battery voltage stamped with the current time, wrapping dalnora.itemId as DalnoraId.
 */
suspend fun DelayedRemovalTracker.reportBatteryVoltage(dalnora: Dalnora, eventCode: Short) {
    eventSink.processItem(
        DalnoraBatteryLevelLog(
            timestamp = Date(),
            dalnoraId = DalnoraId(dalnora.itemId),
            batteryLevel = eventCode.toInt(),
        )
    )
}

/**
 * Logs the battery level the same way as [reportBatteryVoltage].
 */
suspend fun DelayedRemovalTracker.reportBatteryLevel(dalnora: Dalnora, level: Int) {
    eventSink.processItem(
        DalnoraBatteryLevelLog(
            timestamp = Date(),
            dalnoraId = DalnoraId(dalnora.itemId),
            batteryLevel = level,
        )
    )
}
