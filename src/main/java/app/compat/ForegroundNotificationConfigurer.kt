package app.compat

import androidx.core.app.NotificationCompat
import app.notification.ForegroundServiceNotifier
import net.dalnora.app.R

/**
 * Configures the builder of a notification; built as (kind, notifier, flag). Kind 1: the foreground service's
 * notification (ForegroundServiceNotifier), a quiet ongoing service notification with the app's name, opening the app
 * on a tap and telling KeepAliveNotificationDeletedReceiver of a dismissal; showNoTrackers is true when no
 * tracker is listed.
 */
class ForegroundNotificationConfigurer(
    val kind: Int,
    val notifier: ForegroundServiceNotifier,
    val showNoTrackers: Boolean,
) : (NotificationCompat.Builder) -> Any? {

    override fun invoke(builder: NotificationCompat.Builder): Any? {
        when (kind) {
            1 -> {
                builder.setSmallIcon(R.drawable.ic_dalnora_notification)
                builder.setOngoing(true)
                builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
                builder.setShowWhen(false)
                val context = notifier.Y as android.content.Context
                builder.setContentTitle(context.getString(R.string.app_name))
                // A tap opens the app; a dismissal tells KeepAliveNotificationDeletedReceiver.
                val flags = android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
                val open = android.content.Intent(context, net.dalnora.app.ui.main.MainActivity::class.java)
                builder.setContentIntent(android.app.PendingIntent.getActivity(context, 1020, open, flags))
                val deleted = android.content.Intent(context, net.dalnora.app.keepalive.KeepAliveNotificationDeletedReceiver::class.java)
                builder.setDeleteIntent(android.app.PendingIntent.getBroadcast(context, 1020, deleted, flags))
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}
