package app.notification

import android.util.Log
import app.coroutines.ContinuationAction
import app.logging.Logger2
import sound.EvroTraType
import outofrange.OutOfRangeTrigger as TrackerStatus
import kotlinx.coroutines.flow.firstOrNull
import net.dalnora.domain.dalnora.DalnoraId

internal class OutOfRangeNotificationJob(
    private val service: BatteryMessageNotifier,
    private val trackerId: DalnoraId,
    private val trackerStatus: TrackerStatus
) {
    /**
     * Reads the tracker once. If it is missing or the flow is empty, nothing is posted.
     */
    suspend operator fun invoke() {
        val tracker = service.settings.observeDalnora(trackerId).firstOrNull()

        if (tracker != null) {
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.log(Log.DEBUG, "Show out of range notification for Tracker: $trackerId", null)
            }
            // Content comes from ContinuationAction instead of TrackerNotificationBuilder. The tag carries the
            // time of the trigger, which the notification's answers hand back with trackerStatus.
            val triggerTimestamp = System.currentTimeMillis()
            service.showNotification(
                EvroTraType.OUT_OF_RANGE_ALERTS,
                2040, // notification id
                "${trackerId.longId}_$triggerTimestamp",
                ContinuationAction(service, trackerId, tracker, trackerStatus to triggerTimestamp, 27)
            )
        }
    }
}
