package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Posts and removes the app's notifications through the system notification service. A
 * notification is addressed by its id together with its tag (null for none), so removal must use
 * the same pair as posting.
 */
class NotificationSender(context: Context) {

    private val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    /** Posts [notification] under [tag] and [id], replacing one already posted under the pair. */
    @Suppress("MissingPermission")
    fun notify(tag: String?, id: Int, notification: Notification) {
        manager.notify(tag, id, notification)
    }

    /** Removes the notification posted under [id] and [tag]. */
    fun cancel(id: Int, tag: String?) {
        manager.cancel(tag, id)
    }

    /** Same as [cancel]. */
    fun remove(id: Int, tag: String?) = cancel(id, tag)

    /** Same as [cancel]. */
    fun a(id: Int, tag: String?) = cancel(id, tag)

    fun areNotificationsEnabled(): Boolean = manager.areNotificationsEnabled()

    /** The channel with [channelId], or null when it was never created or has been deleted. */
    fun getNotificationChannel(channelId: String): NotificationChannel? =
        manager.getNotificationChannel(channelId)

    /** The channel group with [groupId], or null when there is no id or no such group. */
    fun getNotificationChannelGroup(groupId: String?): NotificationChannelGroup? =
        groupId?.let { manager.getNotificationChannelGroup(it) }
}
