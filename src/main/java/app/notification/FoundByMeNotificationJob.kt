/*
 * Shows the found-by-me alert for one tracker, read once from settings. If the tracker is present,
 * the job posts notification id 2010 under the tag of the tracker's numeric id, using
 * TrackerNotificationBuilder type 2, the found-nearby layout.
 */
package app.notification

import android.util.Log
import app.logging.Logger2
import sound.EvroTraType
import kotlinx.coroutines.flow.firstOrNull
import net.dalnora.domain.dalnora.DalnoraId

internal class FoundByMeNotificationJob(
    private val service: BatteryMessageNotifier,
    private val trackerId: DalnoraId,
) {
    suspend operator fun invoke() {
        // If the tracker is absent, no notification is shown and nothing is logged.
        val tracker = service.settings.observeDalnora(trackerId).firstOrNull()

        if (tracker != null) {
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.log(Log.DEBUG, "Show found-by-me notification for Tracker: $trackerId", null)
            }
            service.showNotification(
                EvroTraType.ESSENTIAL_ALERTS,
                2010, // notification id
                trackerId.longId.toString(),
                TrackerNotificationBuilder(
                    service = service, text = tracker.name,
                    trackerInfo = tracker, trackerId = trackerId, type = 2
                )
            )
        }
    }
}
