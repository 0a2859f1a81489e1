/*
 * Implements a tagged one-argument function: the constructor captures up to four values, and
 * `invoke` picks a block by `tag`, casting those values and its argument to the types that block
 * expects. Tags 6, 8 and 20 update Compose state or a Places autocomplete request. Tag 19 logs the
 * start of a network sync to analytics. Tags 24 to 27 fill the notification builder passed in for
 * hardware-deprecation, firmware-update, renewal and out-of-range alerts, then return Unit. The
 * only state that outlives a call is in the captured objects, such as the session token kept by
 * tag 8's holder. Tag 27 works only when the five-argument constructor set `arg4`.
 */
package app.coroutines

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.util.buildRemindMeLaterAction
import net.dalnora.app.ui.messagecenter.MessageCenterActivity
import net.dalnora.domain.message.MessageAction
import android.os.SystemClock
import android.text.format.DateFormat
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.CircularBounds
import common.isValid
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import net.dalnora.app.outofrange.notification.OutOfRangeNotificationDeletedReceiver
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.app.R

/**
 * Single-argument function whose behaviour is selected by [tag]; [arg1], [arg2] and [arg3]
 * hold the values captured by the selected block.
 */
class ContinuationAction(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val tag: Int,
) : (Any?) -> Any? {

    /** A fourth captured value (tag 27: the out-of-range trigger and the time it fired). */
    @JvmField var arg4: Any? = null

    /**
     * Runs the primary constructor first and then stores `extra` in `arg4`. This is the only way
     * `arg4` gets a value at construction, and tag 27 needs it.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, extra: Any?, tag: Int) : this(arg1, arg2, arg3, tag) {
        arg4 = extra
    }

    /**
     * Expects arg1 to be the notifier, arg2 the dalnora's id, arg3 its info, and arg4 a Pair of
     * the trigger and its Long timestamp. It tints the notification with the device's own colour
     * rather than the accent colour, and adds one action button per answer.
     */
    private fun showOutOfRangeNotification(op: Any?): Any? {
        val notifier = arg1 as app.notification.BatteryMessageNotifier
        val dalnoraId = arg2 as DalnoraId
        val device = arg3 as app.dalnora.info.DalnoraInfo
        val builder = op as app.notify.NotificationBuilder
        val contentIntent = notifier.createMainScreenPendingIntent(
            dalnoraId,
            MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL_OUT_OF_RANGE_NOTIFICATION,
        )
        val context = notifier.Y as Context
        // This one request code is shared by the delete intent and all three answer intents. They
        // still stay separate PendingIntents because each has a different target component or
        // intent action, and both take part in `Intent.filterEquals`.
        val requestCode = app.util.currentTimeSeed(notifier)
        // FLAG_IMMUTABLE
        val deleteIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent(context, OutOfRangeNotificationDeletedReceiver::class.java),
            67108864,
        )
        val name = device.name
        val body = StringBuilder().append(context.getString(R.string.OutOfRange_Notification_Body_Format, name)).toString()
        builder.color = com.google.android.gms.internal.measurement.x3_2.p(device.color)
        val notification = builder.notification
        notification.icon = R.drawable.ic_dalnora_notification
        builder.setTitle(name)
        no.nordicsemi.android.support.v18.scanner.b_2.t(builder, body)
        builder.setAutoCancel(true)
        // The group key keeps out-of-range alerts together in one group, and the category marks
        // them as alarms.
        builder.category = "alarm"
        builder.group = "out_of_range"
        builder.contentIntent = contentIntent
        notification.deleteIntent = deleteIntent
        // The answers to "is it really out of range?" go to OutOfRangeNotificationResponseReceiver, which cancels
        // this notification by its tag (the dalnora's id and the trigger's time) and logs the answer with the trigger;
        // "incorrect" takes a message.
        val (trigger, triggerTimestamp) = arg4 as Pair<*, *>
        // The three answers are, in order, "correct", "incorrect" and "not_sure". Each one becomes
        // the intent's action, which is how the receiver tells the buttons apart.
        for ((answer, label) in listOf("correct" to R.string.OutOfRange_Notification_Correct,
            "incorrect" to R.string.OutOfRange_Notification_Incorrect, "not_sure" to R.string.OutOfRange_Notification_NotSure)) {
            val answerIntent = Intent(context, net.dalnora.app.outofrange.notification.OutOfRangeNotificationResponseReceiver::class.java)
                .setAction(answer)
                .putExtra("dalnora_id", dalnoraId)
                .putExtra("trigger_timestamp", triggerTimestamp as Long)
                .putExtra("trigger", (trigger as outofrange.OutOfRangeTrigger).name)
            // Only the "incorrect" button carries a free-text RemoteInput, under the key
            // "remote_input_key_message". The other two send their extras alone.
            val message = if (answer != "incorrect") null else arrayOf(androidx.core.app.RemoteInput.Builder("remote_input_key_message")
                .setLabel(context.getString(R.string.OutOfRange_Notification_Message)).build())
            // A text input needs a mutable PendingIntent (FLAG_MUTABLE), the others are immutable; FLAG_UPDATE_CURRENT.
            val flags = (if (message != null) 33554432 else 67108864) or 134217728
            val answerPendingIntent = PendingIntent.getBroadcast(context, requestCode, answerIntent, flags)
            builder.addAction(app.notify.NotificationAction(null, context.getString(label), answerPendingIntent, Bundle(), message, null, true, false))
        }
        return Unit
    }

    /**
     * Builds two PendingIntents with separate request codes from `currentTimeSeed`. When the
     * message is not `OpenUrl`, the two intent stacks are equal under `Intent.filterEquals`, which
     * ignores extras. Sharing a request code would make them the same PendingIntent, and
     * `FLAG_UPDATE_CURRENT` would overwrite one with the other.
     */
    private fun showDeprecatedHardwareNotification(op: Any?): Any? {
        val notifier = arg1 as app.notification.BatteryMessageNotifier
        val message = arg2 as app.message.UpgradeOldDalnoraMessage
        val deviceName = arg3 as String
        val builder = op as app.notify.NotificationBuilder
        // Expects arg1 to be the notifier, arg2 the upgrade message and arg3 the device name to
        // show in the title.
        val context = notifier.Y as Context
        val intents = ArrayList<Intent>()
        // Main screen first and message center second. With getActivities the last intent ends up
        // on top, so pressing back from the message center returns to the main screen.
        intents.add(net.dalnora.app.ui.mainscreen.MainScreenIntents.createIntent(context))
        intents.add(net.dalnora.app.ui.messagecenter.MessageCenterIntents.createIntent(context))
        val requestCode = app.util.currentTimeSeed(notifier)
        if (intents.isEmpty()) {
            throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
        }
        val intentArray = intents.toTypedArray()
        // NEW_TASK | CLEAR_TASK | TASK_ON_HOME
        intentArray[0] = Intent(intentArray[0]).addFlags(268484608)
        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
        val contentIntent = PendingIntent.getActivities(context, requestCode, intentArray, 201326592, null)
        // The mapped action only decides where the "upgrade now" button leads: an OpenUrl action
        // passes its URL to MessageCenterActivity as "extra_open_url", and any other action opens
        // the plain message center.
        val action = app.messages.MessageActionMapper.map(message, context)
        val targetIntent: Intent
        if (action is MessageAction.OpenUrl) {
            val url = action.url
            targetIntent = Intent(context, MessageCenterActivity::class.java)
            targetIntent.putExtra("extra_open_url", url)
        } else {
            targetIntent = net.dalnora.app.ui.messagecenter.MessageCenterIntents.createIntent(context)
        }
        val actionIntents = ArrayList<Intent>()
        actionIntents.add(net.dalnora.app.ui.mainscreen.MainScreenIntents.createIntent(context))
        actionIntents.add(targetIntent)
        val actionRequestCode = app.util.currentTimeSeed(notifier)
        if (actionIntents.isEmpty()) {
            throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
        }
        val actionIntentArray = actionIntents.toTypedArray()
        // Only the root intent of the stack gets the new-task flags. The second activity is then
        // launched on top of it in that fresh task.
        actionIntentArray[0] = Intent(actionIntentArray[0]).addFlags(268484608)
        val actionPendingIntent = PendingIntent.getActivities(context, actionRequestCode, actionIntentArray, 201326592, null)
        val upgradeLabel = context.getString(R.string.Message_HardwareDeprecated_UpgradeNow)
        val extras = Bundle()
        val title = app.notify.NotificationBuilder.limitLength(upgradeLabel)
        val remoteInputs = ArrayList<androidx.core.app.RemoteInput>()
        val dataOnlyInputs = ArrayList<androidx.core.app.RemoteInput>()
        val dataOnlyArray = if (remoteInputs.isEmpty()) null else remoteInputs.toTypedArray()
        val remoteInputArray = if (!dataOnlyInputs.isEmpty()) dataOnlyInputs.toTypedArray() else null
        builder.addAction(app.notify.NotificationAction(null, title, actionPendingIntent, extras, remoteInputArray, dataOnlyArray, true, true))
        // The remind-me-later button, keyed to this message's id, is added only when the check on
        // the message returns false.
        if (!com.bumptech.glide.c_2.m(message)) {
            builder.addAction(notifier.buildRemindMeLaterAction(context, messages.MessageWithManualReminder.UpgradeOldDeviceReminder(message.id)))
        }
        val notificationTitle = context.getString(R.string.Message_HardwareDeprecated_Title_Format, deviceName)
        val description = context.getString(R.string.Message_HardwareDeprecated_Description)
        builder.notification.icon = R.drawable.ic_dalnora_notification
        builder.setTitle(notificationTitle)
        no.nordicsemi.android.support.v18.scanner.b_2.t(builder, description)
        builder.setAutoCancel(true)
        // Uses the app-wide accent colour, unlike the per-device colour in the out-of-range
        // notification.
        builder.color = notifier.config.accentColor
        builder.category = "recommendation"
        builder.contentIntent = contentIntent
        return Unit
    }

    /**
     * Expects arg2 to be the device name and arg3 the firmware message. The device name appears in
     * both the title and the description.
     */
    private fun showFirmwareUpdateNotification(op: Any?): Any? {
        val notifier = arg1 as app.notification.BatteryMessageNotifier
        val deviceName = arg2 as String
        val message = arg3 as app.message.FirmwareUpdateMessage
        val builder = op as app.notify.NotificationBuilder
        val context = notifier.Y as Context
        val intents = ArrayList<Intent>()
        intents.add(net.dalnora.app.ui.mainscreen.MainScreenIntents.createIntent(context))
        intents.add(net.dalnora.app.ui.messagecenter.MessageCenterIntents.createIntent(context))
        if (intents.isEmpty()) {
            throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
        }
        val intentArray = intents.toTypedArray()
        intentArray[0] = Intent(intentArray[0]).addFlags(268484608)
        // Uses request code 0 where the deprecated-hardware notification uses a time seed.
        val contentIntent = PendingIntent.getActivities(context, 0, intentArray, 201326592, null)
        val title = context.getString(R.string.Message_FirmwareUpdate_Title_Format, deviceName)
        val description = context.getString(R.string.Notification_FirmwareUpdate_Description_Format, deviceName)
        builder.notification.icon = R.drawable.ic_dalnora_notification
        builder.setTitle(title)
        no.nordicsemi.android.support.v18.scanner.b_2.t(builder, description)
        if (!com.bumptech.glide.c_2.m(message)) {
            builder.addAction(notifier.buildRemindMeLaterAction(context, messages.MessageWithManualReminder.FirmwareUpdateReminder(message.id)))
        }
        builder.setAutoCancel(true)
        builder.color = notifier.config.accentColor
        builder.category = "recommendation"
        builder.contentIntent = contentIntent
        return Unit
    }

    /**
     * Has the same shape as the firmware-update block, but the description string takes no device
     * name and the remind-me-later reminder is a renewal one.
     */
    private fun showRenewalNotification(op: Any?): Any? {
        val notifier = arg1 as app.notification.BatteryMessageNotifier
        val deviceName = arg2 as String
        val message = arg3 as app.message.RenewalMessage
        val builder = op as app.notify.NotificationBuilder
        val context = notifier.Y as Context
        val intents = ArrayList<Intent>()
        intents.add(net.dalnora.app.ui.mainscreen.MainScreenIntents.createIntent(context))
        intents.add(net.dalnora.app.ui.messagecenter.MessageCenterIntents.createIntent(context))
        if (intents.isEmpty()) {
            throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
        }
        val intentArray = intents.toTypedArray()
        intentArray[0] = Intent(intentArray[0]).addFlags(268484608)
        val contentIntent = PendingIntent.getActivities(context, 0, intentArray, 201326592, null)
        val title = context.getString(R.string.Message_Renew_Title_Format, deviceName)
        val description = context.getString(R.string.Message_Renewal_Description)
        builder.notification.icon = R.drawable.ic_dalnora_notification
        builder.setTitle(title)
        no.nordicsemi.android.support.v18.scanner.b_2.t(builder, description)
        if (!com.bumptech.glide.c_2.m(message)) {
            builder.addAction(notifier.buildRemindMeLaterAction(context, messages.MessageWithManualReminder.RenewalReminder(message.id)))
        }
        builder.setAutoCancel(true)
        builder.color = notifier.config.accentColor
        builder.category = "recommendation"
        builder.contentIntent = contentIntent
        return Unit
    }

    /**
     * Tags 29 and above fell to the cursor-drag branch, now in ContinuationActionLibraryCopies.kt.
     */
    override fun invoke(op: Any?): Any? {
        // Tags 6, 8, 19, 20 and 24 to 27 have blocks. Any other tag throws
        // NoWhenBranchMatchedException. A captured value or argument of the wrong type fails its
        // cast with ClassCastException.
        return when (tag) {

            // Handles a chosen device setting. Only UnrestrictedBattery marks the request in state
            // and calls the launcher first. The permission flow runs for every setting, including
            // that one.
            6 -> {
                val requested = arg1 as MutableState<Any?>
                val launcher = arg2 as androidx.compose.foundation.lazy.layout.f0_2
                val permissionFlow = arg3 as app.ui.func.ThunkFunction<*>
                val permission = op as app.guide.actions.DeviceSettingType
                if (permission == app.guide.actions.UnrestrictedBattery.INSTANCE) {
                    requested.value = true
                    launcher.b()
                }
                permissionFlow.invoke()
                Unit
            }

            // Fills an autocomplete request with the holder's session token, the query and an
            // optional location bias. The token lives in the holder, so calls within one minute
            // share one session.
            8 -> {
                val holder = arg1 as app.callbacks2.PlaceFetcher
                val query = arg2 as String
                val coordinates = arg3 as geo.Coordinates
                val request = op as com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest.Builder
                if (holder.sessionToken != null) {
                    // Uses elapsedRealtime, so changes to the wall clock cannot shorten or stretch
                    // a session.
                    val elapsed = SystemClock.elapsedRealtime() - holder.sessionTimestamp
                    // Autocomplete session tokens are renewed after one minute.
                    if (elapsed > 1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds) {
                        holder.sessionToken = AutocompleteSessionToken.newInstance()
                        holder.sessionTimestamp = SystemClock.elapsedRealtime()
                    }
                } else {
                    holder.sessionToken = AutocompleteSessionToken.newInstance()
                    holder.sessionTimestamp = SystemClock.elapsedRealtime()
                }
                request.setSessionToken(holder.sessionToken)
                request.setQuery(query)
                // Invalid coordinates leave the request without a bias. Valid ones bias results to
                // a circle of radius 50,000 metres around them.
                if (coordinates.isValid()) {
                    request.setLocationBias(CircularBounds.newInstance(LatLng(coordinates.latitude, coordinates.longitude), 50000.0))
                }
                Unit
            }

            // Handles the date picker's confirm. A null value (no date picked) leaves the picker,
            // the stored date and the text field unchanged.
            20 -> {
                val fieldState = arg1 as TextFieldState
                val pickerShown = arg2 as MutableState<Any?>
                val selectedDate = arg3 as MutableState<Any?>
                val millis = op as Long?
                if (millis != null) {
                    pickerShown.value = false
                    selectedDate.value = millis
                    val locale = Locale.getDefault()
                    // Asks for year, month and day in the locale's preferred order and separators,
                    // so a US locale shows month/day/year. The text field shows this formatted
                    // date, and the raw milliseconds go into state.
                    val pattern = DateFormat.getBestDateTimePattern(locale, "yyyyMMdd")
                    fieldState.setTextAndPlaceCursorAtEnd(DateFormat.format(pattern, millis).toString())
                }
                Unit
            }

            // The network sync callback (MainApplication): the start of a sync is logged with the app's standby
            // bucket and whether the device dozes. A missing `PowerManager` reports doze as 0. Doze is sent as
            // 1/0 rather than a boolean. Other sync events are not logged.
            19 -> {
                val context = arg1 as Context
                val powerInfo = arg2 as app.context.ContextHolder
                val tracker = arg3 as analyticsloggers.IndexedAnalyticsLogger
                val event = op as sync.SyncEvent
                if (event == sync.SyncEvent.SYNC_START) {
                    val bucket = app.util4.AppHelpers.getStandbyBucket(context)
                    val powerManager = powerInfo.context.getSystemService(android.os.PowerManager::class.java)
                    val deviceIdleMode = if (powerManager != null) {
                        if (powerManager.isDeviceIdleMode) 1 else 0
                    } else {
                        0
                    }
                    // The log message is built only when level 3 is loggable, so the concatenation
                    // costs nothing otherwise.
                    if (logging.AppLog.isLoggable(3)) {
                        logging.AppLog.log(3, "appStandbyBucket: " + bucket + " and isInDozeMode: " + (deviceIdleMode != 0), null)
                    }
                    // The bucket is sent as a name rather than as its raw integer.
                    val params = arrayOf<Pair<String, Any?>>(
                        Pair("app_standby_bucket", app.livedata.ComposeHelpers.standbyBucketName(bucket)),
                        Pair("device_in_doze", deviceIdleMode),
                    )
                    // The pairs are spread as varargs into a single "network_sync_start" event on
                    // the tracker's analytics instance.
                    app.analytics.AnalyticsExtensions.logEvent(tracker.firebaseAnalytics, "network_sync_start", *params)
                }
                Unit
            }

            // Tags 24 to 27 pass the notification builder on to the helper methods above. Each
            // helper reads arg1 to arg3 in its own order.
            24 -> showDeprecatedHardwareNotification(op)
            25 -> showFirmwareUpdateNotification(op)
            26 -> showRenewalNotification(op)
            27 -> showOutOfRangeNotification(op)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
