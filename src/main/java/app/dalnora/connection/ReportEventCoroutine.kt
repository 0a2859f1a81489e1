package app.dalnora.connection

import java.util.Date
import events.DalnoraBatteryLevelLog
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Logs the event code stamped with the current time, wrapping dalnora.id as DalnoraId.
 */
suspend fun DelayedRemovalTracker.reportEventCoroutine(dalnora: Dalnora, eventCode: Short) {
    eventSink.processItem(
        DalnoraBatteryLevelLog(
            timeReported = Date(),
            dalnoraId = DalnoraId(dalnora.id),
            event = eventCode,
        )
    )
}
