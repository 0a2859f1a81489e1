package app.mivevik

import android.content.Context
import androidx.core.app.NotificationCompat
import app.dalnora.events.ShareEventHandler
import app.dalnora.ui3.DalnoraCallbackAdapter
import app.notification.ShareNotificationPresenter
import com.google.android.gms.internal.measurement.x3_2
import dalnora.net.v3.R
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import no.nordicsemi.android.support.v18.scanner.b_2
import shareevents.ShareAccepted
import shareevents.ShareRevoked
import sound.EvroTraType

/**
 * Processes share events for the component: it is built on the app scope, the share event
 * interactor (in a DalnoraCallbackAdapter) and the share notification presenter, and shows each
 * update of the interactor's result flow as a share notification (id 1060, a new tag each).
 */
class ShareEventProcessor(
    @JvmField val appScope: CoroutineScope,
    @JvmField val interactorSource: DalnoraCallbackAdapter,
    @JvmField val shareNotificationPresenter: ShareNotificationPresenter,
) {
    private val tags = AtomicInteger()

    init {
        appScope.launch { (interactorSource.target as ShareEventHandler).resultFlow.collect { show(it) } }
    }

    fun show(value: Any?) {
        val debug = Logger.isLoggable(3)
        val notifier = shareNotificationPresenter
        val context = notifier.Y as Context
        when (value) {
            is ShareAccepted -> {
                if (debug) Logger.log(3, "Show share accepted notification.", null)
                // Dalnora items get a direct or related message that includes the item name. Other item types get a
                // message only for direct shares. A null result shows nothing.
                val message = when (value.itemType) {
                    DalnoraId::class -> if (value.isDirect) context.getString(R.string.Notification_Share_Accepted_Format, value.inviteeName, value.itemName)
                    else context.getString(R.string.Notification_Share_RelatedAccepted_Format, value.inviteeName, value.itemName)

                    else -> if (value.isDirect) context.getString(R.string.Notification_DeviceShare_Accepted_Format, value.inviteeName)
                    else null
                }
                message?.let {
                    val title = if (value.itemType == DeviceId::class) context.getString(R.string.Notification_DeviceShare_Accepted_Title) else value.itemName
                    notifier.T(EvroTraType.ESSENTIAL_ALERTS, 1060, tags.incrementAndGet().toString(), content(value.image, title, it))
                }
            }
            is ShareRevoked -> {
                if (value.shouldNotify) {
                    if (debug) Logger.log(3, "Show share revoke notification.", null)
                    val message = context.getString(R.string.ActionSheet_ShareRevoked_Message_SingleFormat, value.itemName)
                    notifier.T(EvroTraType.ESSENTIAL_ALERTS, 1060, tags.incrementAndGet().toString(), content(value.image, value.itemName, message))
                }
            }
        }
    }

    /** The notification's content: the dalnora's colour (none for a device), the title and the message. */
    private fun content(image: app.model5.DalnoraColor?, title: String?, message: String): (NotificationCompat.Builder) -> Any? = { builder ->
        builder.setSmallIcon(R.drawable.ic_dalnora_notification)
        image?.let { builder.setColor(x3_2.p(it)) }
        builder.setContentTitle(title)
        b_2.t(builder, message)
        builder.setAutoCancel(true)
    }
}
