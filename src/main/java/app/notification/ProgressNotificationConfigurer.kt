/*
 * Fills a NotificationCompat.Builder for a tracker progress message. The title comes from
 * titleResId and a message from formatResId filled with the tracker's name. The color comes from
 * the tracker, and a tap opens that tracker's detail on the main screen, after which the
 * notification cancels itself.
 */
package app.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import app.dalnora.info.DalnoraInfo as TrackerInfo
import app.ui.func.UnaryFunction
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.x3_2
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import no.nordicsemi.android.support.v18.scanner.b_2

internal class ProgressNotificationConfigurer(val status: TrackerInfo, val service: BatteryMessageNotifier, val titleResId: Int, val formatResId: Int) : UnaryFunction<Any, Unit> {

    override fun invoke(notification: Any) {
        // Anything other than a NotificationCompat.Builder makes this cast throw
        // ClassCastException.
        val notificationBuilder = notification as NotificationCompat.Builder
        val context = service.Y as Context
        // A format holding one %1$s gets the name, so "%1$s ready" with name Keys gives "Keys
        // ready"; a format without a placeholder ignores the name.
        val text2 = context.getString(formatResId, status.name)
        notificationBuilder.setColor(x3_2.p(status.color))
        notificationBuilder.setSmallIcon(R.drawable.ic_dalnora_notification)
        notificationBuilder.setContentTitle(context.getString(titleResId))
        b_2.t(notificationBuilder, text2)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_PROGRESS)
        notificationBuilder.setContentIntent(
            service.createMainScreenPendingIntent(status.id, MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL)
        )
    }
}
