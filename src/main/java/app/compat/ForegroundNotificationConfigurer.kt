package app.compat

import androidx.core.app.NotificationCompat
import app.notification.ForegroundServiceNotifier
import net.dalnora.app.R

/**
 * Configures the builder of a notification; built as (kind, notifier, flag). Kind 1: the foreground service's
 * notification (ForegroundServiceNotifier), a quiet ongoing service notification; showNoTrackers is true when no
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
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}
