/*
 * Posts a voice-control notification for one tracker. After one read of the tracker's settings, it
 * shows id 2050 under the notifier's tag for that tracker, built by ProgressNotificationConfigurer
 * with messageResId as the title and formatResId as the name-filled message.
 */
package app.notification

import sound.EvroTraType
import kotlinx.coroutines.flow.firstOrNull
import net.dalnora.domain.dalnora.DalnoraId

internal class VoiceControlNotificationJob(
    private val service: BatteryMessageNotifier,
    private val trackerId: DalnoraId, private val messageResId: Int, private val formatResId: Int,
) {
    suspend operator fun invoke() {
        // If the tracker is absent, no notification is shown, and unlike the other jobs nothing is
        // logged either way.
        val tracker = service.settings.observeDalnora(trackerId).firstOrNull()

        if (tracker != null) {
            service.showNotification(
                EvroTraType.VOICE_CONTROL_DALNORA,
                2050, // notification id
                service.notificationTag(tracker.id),
                ProgressNotificationConfigurer(
                    status = tracker,
                    service = service,
                    titleResId = messageResId,
                    formatResId = formatResId
                )
            )
        }
    }
}
