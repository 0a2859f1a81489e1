package notifier

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.messages.MessageActionMapper
import app.util.currentTimeSeed
import net.dalnora.app.ui.mainscreen.MainScreenIntents
import net.dalnora.domain.message.MessageAction
import androidx.core.app.NotificationCompat
import app.message.AppMessage
import app.message.DalnoraUnusableMessage
import app.messagecenter.toDialogContent
import app.message.EmptyBatteryMessage
import app.message.LowBatteryMessageWithNotification
import app.notification.AppMessageNotification
import app.notification.BatteryMessageNotifier
import app.ui.util.buildRemindMeLaterAction
import chipoloproduct.DalnoraProduct
import net.dalnora.app.R
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.domain.dalnora.DalnoraId
import text.resolveText
import no.nordicsemi.android.support.v18.scanner.b_2

// The contents of MessageNotifier's notifications: each fills the builder showNotification hands its
// configureBuilder with the message's title and text (in full when expanded), the app's notification
// icon and a tap target, and cancels the notification on tap.

private fun NotificationCompat.Builder.fill(title: String, text: String, contentIntent: PendingIntent?): NotificationCompat.Builder {
    setSmallIcon(R.drawable.ic_dalnora_notification)
    setContentTitle(title)
    b_2.t(this, text)
    setAutoCancel(true)
    if (contentIntent != null) setContentIntent(contentIntent)
    return this
}

/** Opens the app (its launcher screen); used by the messages that are not about one tracker. */
private fun appLaunchIntent(context: Context): PendingIntent? =
    context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
        PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

/** Opens the tracker's detail on the main screen. */
private fun BatteryMessageNotifier.detailIntent(dalnoraId: DalnoraId): PendingIntent =
    createMainScreenPendingIntent(dalnoraId, MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL)

private val BatteryMessageNotifier.context: Context get() = Y as Context

/**
 * An app message: its notification title and body; its button, when it links to a page, opens the page from the
 * message center (as BatteryMessageNotifier's intents do for a link), and "Remind me later" unless a reminder is
 * already set for later. [isReferralLink] messages are the referral invitation.
 */
internal fun AppMessageNotification.showAppMessageNotification(
    builder: NotificationCompat.Builder,
    title: String,
    appMessage: AppMessage,
    body: String,
    @Suppress("UNUSED_PARAMETER") isReferralLink: Boolean,
) {
    val context = Y as Context
    builder.fill(title, body, appLaunchIntent(context))
    val label = appMessage.buttonText?.resolveText(context)
    val action = app.messages.MessageActionMapper.map(appMessage, context)
    if (label != null && action is net.dalnora.domain.message.MessageAction.OpenUrl) {
        val open = android.content.Intent(context, net.dalnora.app.ui.messagecenter.MessageCenterActivity::class.java)
            .putExtra(net.dalnora.app.ui.messagecenter.MessageCenterActivity.EXTRA_OPEN_URL, action.url)
        val intent = PendingIntent.getActivity(context, app.util.currentTimeSeed(this), open,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        builder.addAction(0, label, intent)
    }
    if (!com.bumptech.glide.c_2.m(appMessage)) {
        builder.addAction(buildRemindMeLaterAction(context, messages.MessageWithManualReminder.AppMessageReminder(appMessage.id)))
    }
}

/** The help-community message. */
internal fun AppMessageNotification.showHelpCommunityNotification(builder: NotificationCompat.Builder) {
    val context = Y as Context
    builder.fill(
        context.getString(R.string.Message_CommunitySearchAssist_Title),
        context.getString(R.string.Message_CommunitySearchAssist_Description),
        appLaunchIntent(context),
    )
}

/**
 * A battery notification's taps, with the intents the notifier builds for it (buildBatteryMessageIntents), each over
 * the main screen: the body opens the message center, the action button the tracker's battery guide ("How to") or,
 * for a renewable one, the renewal ("Renew").
 */
private fun BatteryMessageNotifier.batteryMessageActions(builder: NotificationCompat.Builder, message: app.message.ListEntry) {
    val (content, action) = buildBatteryMessageIntents(message)
    builder.setContentIntent(overMainScreen(content))
    val label = if (MessageActionMapper.map(message, context) == MessageAction.OpenRenewal) R.string.Action_Renew else R.string.Action_HowTo
    builder.addAction(0, context.getString(label), overMainScreen(action))
}

/** Opens [intent] with the main screen under it, in a new task. */
private fun BatteryMessageNotifier.overMainScreen(intent: Intent): PendingIntent {
    val main = MainScreenIntents.createIntent(context).addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME,
    )
    return PendingIntent.getActivities(context, currentTimeSeed(this), arrayOf(main, intent),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

/** An empty battery: renewable trackers get the renewal text, the others the plain one. */
fun BatteryMessageNotifier.showCannotRenewOnNotification(builder: NotificationCompat.Builder, message: EmptyBatteryMessage) {
    val name = message.relatedDalnora.name
    val text = if (message is app.message.EmptyBatteryRenewableMessage) R.string.Message_BatteryEmpty_Renewal_Description
    else R.string.Message_BatteryEmpty_Description
    builder.fill(
        context.getString(R.string.Message_BatteryEmpty_Title_Format, name),
        context.getString(text),
        null,
    )
    batteryMessageActions(builder, message)
}

/** A low battery of the tracker named [name] ([product] is the tracker's product). */
fun BatteryMessageNotifier.showLowBatteryNotification(
    builder: NotificationCompat.Builder,
    message: LowBatteryMessageWithNotification,
    name: String?,
    @Suppress("UNUSED_PARAMETER") product: DalnoraProduct,
) {
    builder.fill(
        context.getString(R.string.Message_BatteryLow_Title_Format, name),
        context.getString(R.string.Message_BatteryLow_Description),
        null,
    )
    batteryMessageActions(builder, message)
}

/** The tracker is unusable, its text as the message's reason picks it; the tap opens its detail in the unusable state ([contentIntent]). */
fun BatteryMessageNotifier.showDalnoraUnusableStateNotification(
    builder: NotificationCompat.Builder,
    name: String?,
    message: DalnoraUnusableMessage,
    contentIntent: PendingIntent,
) {
    builder.fill(
        context.getString(R.string.DalnoraUnusable_MessageTitle_Format, name),
        message.toDialogContent(context).description,
        contentIntent,
    )
}
