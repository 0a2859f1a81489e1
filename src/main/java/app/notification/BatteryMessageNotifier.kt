package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.compose.foundation.lazy.layout.k0_2
import kotlinx.coroutines.CoroutineScope as CoroutineHost
import net.dalnora.app.ui.battery.BatteryTutorialActivity as Setting
import kotlin.Pair as Pair2
import app.lifecycle3.AppLifecycleObserver
import app.logging.Logger2
import app.messages.MessageActionMapper
import app.util.currentTimeSeed
import app.dalnora.actions.TrackerRequestFactory
import java.net.URL
import net.dalnora.app.ui.enums.ActivityOpenedFrom
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.mainscreen.MainScreenIntents
import net.dalnora.app.ui.messagecenter.MessageCenterActivity
import net.dalnora.app.ui.messagecenter.MessageCenterIntents
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageAction
import app.message.ListEntry
import app.message.LowBatteryMessageWithNotification
import app.message.EmptyBatteryMessage as ResolvedMessage
import app.message.StatusMessage

/**
 * [BatteryMessageNotifier] builds the intents for low and empty battery message notifications and removes
 * empty battery message notifications.
 */
class BatteryMessageNotifier(
    context: Context,
    private val permissionEventsLogger: AppLifecycleObserver,
    private val messageStore: CoroutineHost,
    val settings: TrackerRequestFactory,
) : k0_2(context), reporting.OutOfRangeReporter.Notifier {

    /** The look of this notifier's notifications: [accentColor], the app's accent colour. */
    class Config(val accentColor: Int)

    val config: Config
        get() = Config(androidx.core.content.ContextCompat.getColor(Y as Context, net.dalnora.app.R.color.colorAccent))

    /** The out-of-range notifications are launched on the scope this notifier is given. */
    override val scope: CoroutineHost
        get() = messageStore

    /** Shows the out-of-range notification of [dalnoraId] (OutOfRangeNotificationJob). */
    override suspend fun showOutOfRangeNotification(dalnoraId: DalnoraId, trigger: outofrange.OutOfRangeTrigger) {
        OutOfRangeNotificationJob(this, dalnoraId, trigger)()
    }

    // <editor-fold desc="Battery message notification">
    /**
     * Builds the content and action intents for low and empty battery messages.
     * @param message has to be a low or an empty battery message.
     * @return [Pair2] of the content intent and the action intent.
     */
    fun buildBatteryMessageIntents(
        message: ListEntry,
    ): Pair2<Intent, Intent> {

        // Throws IllegalArgumentException before any intent is built when the entry is neither a
        // StatusMessage nor a ResolvedMessage.
        require(message is StatusMessage || message is ResolvedMessage) {
            "Only LowBatteryMessage and EmptyBatteryMessage type is allowed."
        }

        val ctx = this.Y as Context
        val messageAction = MessageActionMapper.map(message, ctx)

        // Every branch returns a pair of content intent and action intent, including the null
        // action, so callers never get an exception for an unexpected action.
        return when (messageAction) {
            MessageAction.OpenRenewal -> {
                val onContentClickLaunchConfig = MessageCenterIntents.createIntent(ctx)
                val onStartIntentAction = MessageCenterIntents.createIntent(ctx, openRenewal = true)
                Pair2(onContentClickLaunchConfig, onStartIntentAction)
            }

            is MessageAction.OpenBatteryLowHelpGuide -> {
                // The help guide needs a specific Dalnora. A ResolvedMessage reads it via
                // relatedDalnoraId, as does a LowBatteryMessageWithNotification, and any
                // other entry throws.
                val dalnoraId = when (message) {
                    is ResolvedMessage -> {
                        message.relatedDalnoraId
                    }

                    is LowBatteryMessageWithNotification -> {
                        message.relatedDalnoraId
                    }

                    else -> {
                        throw IllegalArgumentException("Only LowBatteryMessage and EmptyBatteryMessage type is allowed.")
                    }
                }

                // A content click opens the message center marked as opened from a low or empty
                // battery notification. The action button opens the setting screen for that
                // Dalnora.
                val onContentClickLaunchConfig = Intent(ctx, MessageCenterActivity::class.java)
                onContentClickLaunchConfig.putExtra(
                    "extra_opened_from_low_battery_notification",
                    MessageCenterActivity.OpenedFromNotification.LOW_OR_EMPTY_BATTERY as Parcelable,
                )
                val onStartIntentAction = Setting.createIntent(
                    ctx,
                    dalnoraId,
                    ActivityOpenedFrom.NotificationButton,
                )

                Pair2(onContentClickLaunchConfig, onStartIntentAction)
            }

            is MessageAction.OpenUrl -> {
                // Show message center and forward url action.
                val onContentClickLaunchConfig = MessageCenterIntents.createIntent(ctx)
                val url: URL = messageAction.url
                val onStartIntentAction = Intent(ctx, MessageCenterActivity::class.java)
                // URL implements Serializable, so this uses the Serializable putExtra overload and
                // the receiver must read it back as a Serializable.
                onStartIntentAction.putExtra("extra_open_url", url)
                Pair2(onContentClickLaunchConfig, onStartIntentAction)
            }

            // These actions are not expected for battery messages. They are logged as errors
            // rather than thrown, and both intents fall back to the message center.
            null,
            MessageAction.OpenReferral,
            is MessageAction.FirmwareUpdate,
            is MessageAction.OpenResolveUnusableDalnoraGuide,
            MessageAction.UpdateApp,
            is MessageAction.RemoveDalnora,
            MessageAction.ShareThankYou,
            -> {
                Logger2.log(
                    7,
                    null,
                    IllegalArgumentException("Got an unsupported message action for Empty battery message: $messageAction"),
                )

                val onContentClickLaunchConfig = MessageCenterIntents.createIntent(ctx)
                // The same Intent instance serves as both the content and the action intent.
                Pair2(onContentClickLaunchConfig, onContentClickLaunchConfig)
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="Notification intents">
    /**
     * Creates [PendingIntent] for [MainScreenActivity] with [onStartAction].
     */
    fun createMainScreenPendingIntent(
        dalnoraId: DalnoraId,
        onStartAction: MainScreenActivity.OnStartIntentAction,
    ): PendingIntent {
        val ctx = this.Y as Context
        // FLAG_IMMUTABLE is required when targeting Android 12 or later. With FLAG_UPDATE_CURRENT,
        // a pending intent whose request code and Intent match an existing one reuses it and
        // replaces its extras.
        return PendingIntent.getActivity(
            /* context = */ ctx,
            /* requestCode = */ currentTimeSeed(this),
            /* intent = */ MainScreenIntents.createItemIntent(ctx, dalnoraId, onStartAction),
            /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
    // </editor-fold>

    // <editor-fold desc="Remove notifications">
    /**
     * Removes the empty battery message notification for the given [dalnoraId].
     */
    fun removeEmptyBatteryNotification(dalnoraId: DalnoraId) {
        // The guard skips building the message string when level 3 is not loggable.
        if (Logger2.isLoggable(3)) {
            Logger2.log(3, "Remove empty battery message notification for Trackly: $dalnoraId", null)
        }
        J().a(1100, dalnoraId.longId.toString())
    }
    // </editor-fold>

    fun notificationTag(dalnoraId: DalnoraId) = notificationTag(this, dalnoraId)

    companion object {
        @JvmStatic
        fun notificationTag(notifier: BatteryMessageNotifier, dalnoraId: DalnoraId) =
            dalnoraId.longId.toString()
    }
}
