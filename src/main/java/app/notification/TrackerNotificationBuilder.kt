/*
 * Configures a NotificationCompat.Builder for one of four tracker alerts chosen by the type code:
 * fully charged (0), lost tracker found (1) and found nearby (2), with any other value giving the
 * in-range alert. Every branch sets the tracker's color, the same small icon, text as the content
 * title, auto-cancel and a tap intent that opens the tracker on the main screen. Branches differ
 * only in the localized string, the category and the start action. The job classes pass it to
 * BatteryMessageNotifier.showNotification.
 */
package app.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import app.dalnora.info.DalnoraInfo as TrackerInfo
import app.ui.func.UnaryFunction
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.x3_2
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.domain.dalnora.DalnoraId
import no.nordicsemi.android.support.v18.scanner.b_2

internal class TrackerNotificationBuilder(
    private val service: BatteryMessageNotifier,
    private val trackerInfo: TrackerInfo,
    private val text: String,
    private val trackerId: DalnoraId,
    private val type: Int,
) : UnaryFunction<Any, Unit> {

    override fun invoke(notification: Any) {
        // The cast fails with ClassCastException when invoke receives anything but a
        // NotificationCompat.Builder.
        val notificationBuilder = notification as NotificationCompat.Builder
        when (type) {
            TYPE_FULLY_CHARGED -> {
                // The string here is fixed and takes no argument, so text appears only as the
                // title.
                val title = (service.Y as Context).getString(R.string.Notification_BatteryFullyCharged)

                notificationBuilder.setColor(x3_2.p(trackerInfo.color))
                notificationBuilder.setSmallIcon(R.drawable.ic_dalnora_notification)
                notificationBuilder.setContentTitle(text)
                b_2.t(notificationBuilder, title)
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setCategory(NotificationCompat.CATEGORY_PROGRESS)
                notificationBuilder.setContentIntent(
                    service.createMainScreenPendingIntent(trackerId, MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL)
                )
            }
            TYPE_LOST_FOUND -> {

                // Here text is used both as the title and as the argument of the format string.
                val title = (service.Y as Context).getString(R.string.Notification_LostDalnora_Found_Format, text)

                notificationBuilder.setColor(x3_2.p(trackerInfo.color))
                notificationBuilder.setSmallIcon(R.drawable.ic_dalnora_notification)
                notificationBuilder.setContentTitle(text)
                b_2.t(notificationBuilder, title)
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setCategory(NotificationCompat.CATEGORY_STATUS)
                // Both found branches open the detail with their own start action, unlike the
                // charged and in-range branches.
                notificationBuilder.setContentIntent(
                    service.createMainScreenPendingIntent(trackerId, MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL_DALNORA_FOUND_NOTIFICATION)
                )
            }
            TYPE_FOUND_NEARBY -> {

                val title = (service.Y as Context).getString(R.string.Hint_Found_Nearby_Format, text)

                notificationBuilder.setColor(x3_2.p(trackerInfo.color))
                notificationBuilder.setSmallIcon(R.drawable.ic_dalnora_notification)
                notificationBuilder.setContentTitle(text)
                b_2.t(notificationBuilder, title)
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setCategory(NotificationCompat.CATEGORY_STATUS)
                notificationBuilder.setContentIntent(
                    service.createMainScreenPendingIntent(trackerId, MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL_DALNORA_FOUND_NOTIFICATION)
                )
            }
            // Any other type shows the in range notification.
            else -> {
                // This branch formats with trackerInfo.name rather than text; the two agree when
                // callers pass tracker.name, as InRangeNotificationJob does.
                val title = (service.Y as Context).getString(R.string.Notification_InRange_Format, trackerInfo.name)

                notificationBuilder.setColor(x3_2.p(trackerInfo.color))
                notificationBuilder.setSmallIcon(R.drawable.ic_dalnora_notification)
                notificationBuilder.setContentTitle(text)
                b_2.t(notificationBuilder, title)
                notificationBuilder.setAutoCancel(true)
                // Only this branch uses CATEGORY_ALARM; the found branches use CATEGORY_STATUS and
                // the charged branch uses CATEGORY_PROGRESS.
                notificationBuilder.setCategory(NotificationCompat.CATEGORY_ALARM)
                notificationBuilder.setContentIntent(
                    service.createMainScreenPendingIntent(trackerId, MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL)
                )
            }
        }
    }

    companion object {

        /**
         * These two are private, so FoundByCommunityNotificationJob and FoundByMeNotificationJob
         * pass the literals 1 and 2; changing either value means changing those jobs too.
         */
        private const val TYPE_LOST_FOUND = 1
        private const val TYPE_FOUND_NEARBY = 2

        /**
         * This is the only public type constant, and ChargedNotificationJob refers to it by name.
         */
        const val TYPE_FULLY_CHARGED = 0
    }
}
