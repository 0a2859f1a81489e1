/*
 * Posts a one-off fully charged alert for one tracker. Invoking the job reads the tracker's
 * settings once and, if the tracker is found, hands notification id 1200, the notifier's tag for
 * the tracker and a fully charged TrackerNotificationBuilder to the notifier.
 */
package app.notification

import android.util.Log
import app.logging.Logger2
import sound.EvroTraType
import kotlinx.coroutines.flow.firstOrNull
import net.dalnora.domain.dalnora.DalnoraId

internal class ChargedNotificationJob(private val service: BatteryMessageNotifier, private val trackerId: DalnoraId) {

    suspend operator fun invoke() {
        // If the flow completes without emitting, or emits null, the tracker is null and nothing
        // is shown or logged.
        val tracker = service.settings.observeDalnora(trackerId).firstOrNull()

        if (tracker != null) {
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.log(Log.DEBUG, "Show charged notification for Tracker: $trackerId", null)
            }
            // The tracker's name is passed as text, which the builder sets as the content title.
            service.showNotification(
                EvroTraType.ESSENTIAL_ALERTS,
                1200, // notification id
                service.notificationTag(trackerId),
                TrackerNotificationBuilder(
                    service = service,
                    trackerInfo = tracker,
                    text = tracker.name,
                    trackerId = trackerId,
                    type = TrackerNotificationBuilder.TYPE_FULLY_CHARGED
                )
            )
        }
    }
}
