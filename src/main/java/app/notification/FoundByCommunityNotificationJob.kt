/*
 * Shows the found-by-community alert for one tracker. Invoking the job reads the tracker once and,
 * if it is present, posts notification id 2000 tagged with the tracker's numeric id. The content
 * comes from TrackerNotificationBuilder with type 1, its lost-and-found layout.
 */
package app.notification

import android.util.Log
import app.logging.Logger2
import sound.EvroTraType
import kotlinx.coroutines.flow.firstOrNull
import net.dalnora.domain.dalnora.DalnoraId

internal class FoundByCommunityNotificationJob(
    private val service: BatteryMessageNotifier,
    private val trackerId: DalnoraId,
) {
    suspend operator fun invoke() {
        // A tracker missing from settings means no notification and no log line.
        val tracker = service.settings.observeDalnora(trackerId).firstOrNull()

        if (tracker != null) {
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.log(Log.DEBUG, "Show found-by-community notification for Tracker: $trackerId", null)
            }
            service.showNotification(
                EvroTraType.ESSENTIAL_ALERTS,
                2000, // notification id
                trackerId.longId.toString(),
                TrackerNotificationBuilder(
                    service = service,
                    text = tracker.name,
                    trackerInfo = tracker,
                    trackerId = trackerId,
                    type = 1,
                )
            )
        }
    }
}
