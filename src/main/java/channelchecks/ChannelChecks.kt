package channelchecks

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import notifications.NotificationSender
import sound.EvroTraType

/**
 * Checks on the state of the app's notification channels.
 */
object ChannelChecks {

    /** True when the channel of [type] exists in the system. */
    @JvmStatic
    fun hasNotificationChannel(sender: NotificationSender, type: EvroTraType): Boolean =
        sender.getNotificationChannel(type.id) != null

    /**
     * True when nothing of [type] can be shown: the app's notifications are off, on Android 13
     * and later the notification permission is not granted, or the user turned the channel off. A
     * missing channel does not count as disabled, since it is created when the notification is
     * built.
     */
    @JvmStatic
    fun isChannelDisabled(sender: NotificationSender, context: Context, type: EvroTraType): Boolean {
        if (!sender.areNotificationsEnabled()) return true
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) return true
        val channel = sender.getNotificationChannel(type.id) ?: return false
        return channel.importance == NotificationManager.IMPORTANCE_NONE
    }
}
