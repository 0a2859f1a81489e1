package reminder

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.message.AppMessage
import app.message.EmptyBatteryRenewableMessage
import app.message.FirmwareUpdateMessage
import app.message.UpgradeOldDalnoraMessage
import app.processing.ManualReminderType
import coroutine.support.ServiceContainer
import java.util.Date
import java.util.concurrent.TimeUnit
import net.dalnora.domain.message.MessageId

/**
 * Runs a notification's "remind me later" action: the message's reminder is set one day from now
 * (the message list's "remind me later" delay, MessageCenterStore.remindLater) and stored through
 * the data source of its kind in [container], and the message's notification is cancelled.
 * MessageNotifier notifies again once remindAt is due. A renewal message has no data source there
 * (as in MessageCenterStore), so only its notification is cancelled.
 */
class ManualReminderHandler(
    private val context: Context,
    private val container: ServiceContainer,
) {

    suspend fun handleReminderAction(messageId: MessageId, messageType: ManualReminderType) {
        val remindAt = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1))
        val notifications = NotificationManagerCompat.from(context)
        when (messageType) {
            ManualReminderType.AppMessage -> {
                val dao = container.network.dao
                val message = dao.getMessage(messageId) as? AppMessage
                if (message != null) {
                    dao.dataSource.writeObject(message.copy(remindAt = remindAt))
                }
                // MessageNotifier shows app messages under id 1000 tagged with the message id.
                notifications.cancel(messageId.longId.toString(), 1000)
            }
            ManualReminderType.EmptyBatteryRenewable -> {
                val dao = container.metrics.dao
                val message = dao.getMessage(messageId) as? EmptyBatteryRenewableMessage ?: return
                dao.dataSource.writeObject(message.copy(remindAt = remindAt))
                notifications.cancel(message.relatedDalnoraId.longId.toString(), 1100)
            }
            ManualReminderType.UpgradeOldDalnora -> {
                val dao = container.sink.dao
                val message = dao.getMessage(messageId) as? UpgradeOldDalnoraMessage ?: return
                dao.dataSource.writeObject(message.copy(remindAt = remindAt))
                notifications.cancel(message.relatedDalnoraId.longId.toString(), 1120)
            }
            ManualReminderType.FirmwareUpdate -> {
                val dao = container.limiter.dao
                val message = dao.getMessage(messageId) as? FirmwareUpdateMessage ?: return
                dao.dataSource.writeObject(message.copy(remindAt = remindAt))
                notifications.cancel(message.relatedDalnoraId.longId.toString(), 1180)
            }
            ManualReminderType.Renewal -> {
                // Renewal notifications are tagged with their dalnora's id, which the action does
                // not carry; all of them under id 1040 are cancelled.
                notifications.activeNotifications
                    .filter { it.id == 1040 }
                    .forEach { notifications.cancel(it.tag, it.id) }
            }
        }
    }
}
