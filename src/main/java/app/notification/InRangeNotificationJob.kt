/*
 * Posts the in-range alert for one tracker under the ring-your-phone channel type: one read of the
 * tracker's settings, then, if it is found, notification id 2030 tagged with its numeric id. Type
 * 3 matches no named builder constant, so TrackerNotificationBuilder takes its else branch, the
 * in-range layout with the alarm category.
 */
package app.notification

import android.util.Log
import app.logging.Logger2
import sound.EvroTraType
import kotlinx.coroutines.flow.firstOrNull
import net.dalnora.domain.dalnora.DalnoraId

internal class InRangeNotificationJob(
    private val service: BatteryMessageNotifier,
    private val trackerId: DalnoraId,
) {
    suspend operator fun invoke() {
        val tracker = service.settings.observeDalnora(trackerId).firstOrNull()

        if (tracker != null) {
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.log(Log.DEBUG, "Show in range notification for Tracker: $trackerId", null)
            }
            service.showNotification(
                EvroTraType.RING_YOUR_PHONE,
                2030, // notification id
                trackerId.longId.toString(),
                TrackerNotificationBuilder(
                    service = service,
                    trackerInfo = tracker,
                    text = tracker.name,
                    trackerId = trackerId,
                    type = 3,
                )
            )
        }
    }
}
