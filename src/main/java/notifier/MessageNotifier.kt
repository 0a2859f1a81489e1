/*
 * Turns each list of messages emitted by the FlowProvider into system notifications and stored
 * notification state. Each emission runs through onMessages in a fixed order. First, notifications
 * are removed for timed entries that vanished since the previous list. Next, one
 * MessagesCheckWorker is scheduled for the earliest upcoming time. Then due entries are shown by
 * type through the two notifiers held in notificationCenter, and each notified entry is written
 * back through an updater taken from effectHandlers. Finally, ThankYouMessage entries may be
 * dismissed. The only state kept between emissions is lastMessages, which is used to detect
 * removed entries.
 */
package notifier

import android.app.PendingIntent
import android.content.Context
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ralbemex.DalnoraBleController
import sound.EvroTraType
import net.dalnora.app.R
import app.bluetooth.DalnoraScanner
import app.dalnora.core.MultiPurposeHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import app.util2.AppUtils
import app.message.AppMessage
import app.message.DalnoraUnusableMessage
import app.message.RemindableMessage as DateEntry
import app.message.EmptyBatteryMessage
import app.message.EmptyBatteryRenewableMessage
import app.message.EmptyBatteryRenewedMessage
import app.message.EmptyBatteryReplaceableOrRechargeableMessage
import app.message.FirmwareUpdateMessage
import app.message.LowBatteryMessageWithNotification
import app.message.ListEntry as Message
import app.message.RenewalMessage
import app.message.RenewedMessage
import app.message.ThankYouMessage
import app.message.NotifiedMessage as TimedEntry
import app.message.UpgradeOldDalnoraMessage
import net.dalnora.app.message.MessagesCheckWorker
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId
import app.notification.AppMessageNotification
import app.notification.BatteryMessageNotifier
import provider.FlowProvider
import chipolomapping.toDalnoraProduct as toResourcePath
import text.resolveText
import app.message.update.UnusableMessageUpdater as AppMessageUpdater
import app.message.update.EmptyBatteryUpdater
import app.message.update.LowBatteryMigrator as FirmwareUpdateMessageUpdater
import app.message.update.updateFirmware
import app.message.update.MigrationContext as LowBatteryMessageUpdater
import app.message.update.saveMessage
import app.message.update.UpgradeStarter as ThankYouMessageUpdater
import app.message.update.UnusableMessageUpdateScope
import app.message.update.UpgradeMigrator as UpgradeMessageUpdater
import app.message.update.updateMessage
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

/**
 * Keeps no state besides lastMessages. All other work is delegated to the constructor
 * collaborators, so the casts inside onMessages assume those collaborators hold the expected
 * notifier and updater types.
 */
class MessageNotifier(
    appCoroutineScope: CoroutineScope,
    val context: Context,
    flowProvider: FlowProvider,
    val effectHandlers: com.google.android.material.datepicker.c_2,
    val dismissHandler: DalnoraScanner,
    val notificationCenter: MultiPurposeHolder,
) {

    /**
     * Holds the full list from the previous pass, or null before the first emission. Only its
     * TimedEntry elements are compared against the next list.
     */
    var lastMessages: List<Message>? = null

    /**
     * Collection starts as soon as the object is built and lives as long as appCoroutineScope.
     * Because onEach suspends on onMessages, emissions are handled one at a time in order.
     */
    init {
        flowProvider.flow()
            .onEach(::onMessages)
            .launchIn(appCoroutineScope)
    }

    /**
     * Processes one snapshot in four stages: removing stale notifications, scheduling the next
     * check, notifying and recording due entries, and dismissing. Later stages read the same now
     * value taken after the first stage. The updater writes are awaited or called inline, so this
     * pass does not return until they finish or fail.
     */
    suspend fun onMessages(messages: List<Message>) {

        // The debug flag is read once, so it stays fixed for the whole pass. The INFO level is
        // checked separately where it is used.
        val debug = Logger.isLoggable(Log.DEBUG)

        /*
         * Show notifications if needed, for each new message.
         */

        val timedMessages = messages.filterIsInstance<TimedEntry>()
        // The previous list must be read before it is overwritten on the next line. On the first
        // emission this is null, so nothing is removed.
        val previousTimedMessages = this.lastMessages?.filterIsInstance<TimedEntry>()
        // The new list is stored before any notifying happens, so the next emission is compared
        // against this list even if a later step of this pass throws.
        this.lastMessages = messages

        // Remove notifications for deleted messages
        previousTimedMessages?.filter { previous ->
            timedMessages.none { current -> AppUtils.isSameMessage(current, previous) }
        }?.forEach {
            if (debug) {
                Logger.log(Log.DEBUG, "Remove notification for message: $it", null)
            }
            // Matching uses AppUtils.isSameMessage rather than list equality. An entry whose
            // stored fields changed, for example after its lastNotifiedAt was updated in the
            // previous pass, is therefore still treated as present, and its notification is kept.
            notificationCenter.dispatchMessage(it)
        }

        // A single timestamp is used for scheduling, for the show and remind decisions, and as the
        // stored lastNotifiedAt. All of them agree within a pass.
        val now = Date()

        // Gives each timed entry at most one upcoming time. Entries with no future time yield null
        // and are dropped. For example, if entry A has firstShowAt in 2 hours, entry B was already
        // shown and has remindAt in 5 hours, and entry C was shown with no reminder, the list
        // holds 2 hours and 5 hours from now.
        val nextMessageSeensAt: List<Date> = timedMessages.mapNotNull { message ->
            (if (now.before(message.firstShowAt)) {
                // Until its first showing, an entry's only upcoming time is firstShowAt. Reminders
                // are ignored before then.
                message.firstShowAt
            } else {
                // After the first showing, the earliest of two future candidates is taken: the
                // DateEntry remindAt, and for a ThankYouMessage the same dismiss time computed in
                // the dismiss loop below. Past candidates are filtered out by takeIf, and if
                // neither remains the result is null.
                listOfNotNull(
                    (message as? DateEntry)?.remindAt?.takeIf { now.before(it) },
                    (message as? RenewedMessage)?.let { renewed ->
                        when (renewed) {
                            is ThankYouMessage -> com.google.android.gms.location.b_2.i0(24.hours, renewed.firstShowAt)
                            else -> null
                        }
                    }?.takeIf { now.before(it) }
                ).minOrNull() }) }

        // Only the earliest time across all entries is scheduled; in the example above that is the
        // 2 hour mark. When no entry has an upcoming time, nothing is enqueued here, and any
        // earlier enqueued check is left as it is.
        nextMessageSeensAt.minOrNull()?.let { nextMessagesRefreshTime ->

            if (debug) {
                Logger.log(Log.DEBUG, "Scheduling message checker at: $nextMessagesRefreshTime", null)
            }

            // The delay is measured from a fresh Date() rather than from now.
            val delay: Duration =
                com.google.android.gms.internal.measurement.b5_2.p(nextMessagesRefreshTime, Date())

            if (debug) {
                Logger.log(Log.DEBUG, "Start with delay $delay", null)
            }

            // Unique work with REPLACE keeps at most one pending MessagesCheckWorker. Each pass
            // that reaches this point replaces the previous request with the new delay. The delay
            // is truncated to whole seconds.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "MessagesCheckWorker",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(MessagesCheckWorker::class.java)
                        .addTag("MessagesCheckWorker")
                        .setInitialDelay(delay.inWholeSeconds, TimeUnit.SECONDS)
                        .build()
                )
        }


        // Each timed entry is checked independently, in list order. A failure in a branch that is
        // not wrapped in try ends the rest of the pass.
        timedMessages.forEach { timedMessage ->

            if ((timedMessage as? AppMessage)?.shouldShowNotification ?: true) { // App messages are notified only when they ask for it

                // Entries that are not an AppMessage fall through the elvis operator to true, so
                // they are always considered.
                val lastNotifiedAt: Date? = timedMessage.lastNotifiedAt
                val remindAt: Date? = (timedMessage as? DateEntry)?.remindAt

                // A first showing is allowed only if the entry has not been notified since
                // firstShowAt. For example, with firstShowAt at 10:00 and lastNotifiedAt at 10:05,
                // shouldShow is false from then on.
                val shouldShow: Boolean = com.google.android.play.core.appupdate.b_2.y0(now, timedMessage.firstShowAt)
                        && (lastNotifiedAt == null || lastNotifiedAt.before(timedMessage.firstShowAt))

                // A reminder is due
                val shouldRemind: Boolean = remindAt != null
                        && com.google.android.play.core.appupdate.b_2.y0(now, remindAt)
                        && (lastNotifiedAt == null || lastNotifiedAt.before(remindAt))

                // Continuing that example with remindAt at 18:00, the reminder passes the
                // lastNotifiedAt check because 10:05 is before 18:00. Once lastNotifiedAt is set
                // to a now later than remindAt, it does not fire again.
                if (shouldShow || shouldRemind) {
                    if (debug) {
                        Logger.log(Log.DEBUG, "Show notification for message: $timedMessage", null)
                    }

                    // This cast and the next one are unchecked. They run for every due entry
                    // whatever its type, so a holder with the wrong notifier types throws
                    // ClassCastException before any branch runs.
                    val appNotifier: AppMessageNotification =
                        notificationCenter.primary as AppMessageNotification

                    val dalnoraNotifier: BatteryMessageNotifier =
                        notificationCenter.secondary as BatteryMessageNotifier

                    // A TimedEntry of any type not listed here matches no branch, so nothing is
                    // shown for it. The matching when below also records nothing for it.
                    when (timedMessage) {

                        is AppMessage -> {
                            val appMessage: AppMessage = timedMessage

                            val appContext: Context = appNotifier.Y as Context

                            val appMessageId: MessageId = appMessage.id

                            if (debug) {
                                Logger.log(Log.DEBUG, "Show app message notification for message: $appMessageId", null)
                            }

                            // All app messages share notification id 1000 and are told apart only
                            // by this tag, so a message with the same longId replaces its own
                            // earlier notification.
                            val memberId = appMessageId.longId.toString()
                            // This flag is true only when the action link equals the
                            // referral_special_link string resource. It is passed on to
                            // showAppMessageNotification.
                            val messagesLink = appMessage.actionLink == appContext.getString(
                                R.string.referral_special_link
                            )

                            // Without a title and a body there is nothing to show
                            appMessage.notificationTitle?.resolveText(appContext)?.let { title ->
                                appMessage.notificationBody?.resolveText(appContext)?.let { body ->
                                    appNotifier.showNotification(
                                        channel = EvroTraType.MESSAGES,
                                        notificationId = 1000,
                                        tag = memberId,
                                        configureBuilder = {
                                            appNotifier.showAppMessageNotification(
                                                it,
                                                title,
                                                appMessage,
                                                body,
                                                messagesLink
                                            )
                                        }
                                    )
                                }
                            }
                        }

                        is EmptyBatteryMessage -> {
                            val emptyBatteryMessage: EmptyBatteryMessage =
                                timedMessage

                            if (debug) {
                                Logger.log(
                                    Log.DEBUG,
                                    "Show empty battery message notification for message: $emptyBatteryMessage",
                                    null
                                )
                            }

                            // The tag is the related item's id, so each item has at most one
                            // empty-battery notification under id 1100. A newer one for the same
                            // item replaces the older.
                            dalnoraNotifier.showNotification(
                                channel = EvroTraType.ESSENTIAL_ALERTS,
                                notificationId = 1100,
                                tag = emptyBatteryMessage.relatedDalnoraId.longId.toString(),
                                configureBuilder = {
                                    dalnoraNotifier.showCannotRenewOnNotification(
                                                it,
                                        emptyBatteryMessage
                                    )
                                }
                            )
                        }

                        is LowBatteryMessageWithNotification -> {
                            // The name may be null and is passed through unchanged. The extra
                            // value is derived from the item with the notifier's context.
                            val lowBatteryMessage = timedMessage
                            val dalnora =
                                lowBatteryMessage.relatedDalnora
                            val dalnoraId: DalnoraId = lowBatteryMessage.relatedDalnoraId
                            val dalnoraName: String? =
                                dalnora.name
                            val accessories = dalnora.toResourcePath(dalnoraNotifier.Y as Context)

                            dalnoraNotifier.showNotification(
                                channel = EvroTraType.ESSENTIAL_ALERTS,
                                notificationId = 1090,
                                tag = dalnoraId.longId.toString(),
                                configureBuilder = {
                                    dalnoraNotifier.showLowBatteryNotification(
                                                it,
                                        lowBatteryMessage,
                                        dalnoraName,
                                        accessories
                                    )
                                }
                            )
                        }

                        is RenewalMessage ->{
                            // Renewal notices use id 1040 and are tagged per item. The builder
                            // configuration is an object here rather than a lambda, taking the
                            // name before the message.
                            val dalnoraId: DalnoraId = timedMessage.relatedDalnoraId
                            val dalnoraName: String? = timedMessage.relatedDalnora.name
                            dalnoraNotifier.showNotification(
                                channel = EvroTraType.ESSENTIAL_ALERTS,
                                notificationId = 1040,
                                tag = dalnoraId.longId.toString(),
                                configureBuilder = app.coroutines.ContinuationAction(dalnoraNotifier, dalnoraName, timedMessage, 26)
                            )
                        }

                        is ThankYouMessage -> {
                            if (debug) {
                                Logger.log(Log.DEBUG, "Show help community notification.", null)
                            }
                            // The tag is null, so only one help community notification can exist
                            // under id 1030 at a time.
                            appNotifier.showNotification(
                                channel = EvroTraType.MESSAGES,
                                notificationId = 1030,
                                tag = null,
                                configureBuilder = { appNotifier.showHelpCommunityNotification(it) }
                            )
                        }

                        is UpgradeOldDalnoraMessage -> {
                            // Upgrade notices use id 1120 and are tagged per item. Unlike the
                            // renewal branch, ContinuationAction receives the message before the
                            // name here.
                            val dalnoraId: DalnoraId = timedMessage.relatedDalnoraId
                            val dalnoraName: String? = timedMessage.relatedDalnora.name
                            dalnoraNotifier.showNotification(
                                channel = EvroTraType.ESSENTIAL_ALERTS,
                                notificationId = 1120,
                                tag = dalnoraId.longId.toString(),
                                configureBuilder = app.coroutines.ContinuationAction(dalnoraNotifier, timedMessage, dalnoraName, 24)
                            )
                        }

                        is FirmwareUpdateMessage -> {
                            // Firmware notices use id 1180 and are tagged per item, with the same
                            // ContinuationAction argument order as the renewal branch.
                            val dalnoraId: DalnoraId = timedMessage.relatedDalnoraId
                            val dalnoraName: String? = timedMessage.relatedDalnora.name
                            dalnoraNotifier.showNotification(
                                channel = EvroTraType.ESSENTIAL_ALERTS,
                                notificationId = 1180,
                                tag = dalnoraId.longId.toString(),
                                configureBuilder = app.coroutines.ContinuationAction(dalnoraNotifier, dalnoraName, timedMessage, 25)
                            )
                        }

                        is DalnoraUnusableMessage -> {
                            val entry: DalnoraUnusableMessage = timedMessage
                            val dalnoraId: DalnoraId = entry.relatedDalnoraId
                            val dalnoraName: String? = entry.relatedDalnora.name
                            val memberId = dalnoraId.longId.toString()
                            // The pending intent opens the main screen with the unusable-state
                            // detail action for this item's id. It is built before the
                            // notification so the builder lambda can capture it.
                            val pendingIntent: PendingIntent =
                                dalnoraNotifier.createMainScreenPendingIntent(
                                    dalnoraId,
                                    MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL_UNUSABLE_STATE_NOTIFICATION
                                )

                            dalnoraNotifier.showNotification(
                                channel = EvroTraType.ESSENTIAL_ALERTS,
                                notificationId = 1190,
                                tag = memberId,
                                configureBuilder = {
                                    dalnoraNotifier.showDalnoraUnusableStateNotification(
                                                it,
                                        dalnoraName,
                                        entry,
                                        pendingIntent
                                    )
                                }
                            )
                        }
                    }

                    // The steps below run only after a notification branch has been attempted. The
                    // stored timestamps then block the same first showing or reminder on later
                    // passes.
                    if (debug) {
                        Logger.log(Log.DEBUG, "On message notified: $now for message: $timedMessage", null)
                    }
                    if (Logger.isLoggable(Log.INFO)) {
                        Logger.log(Log.INFO, "Set message notified at: $timedMessage, notified at: $now", null)
                    }

                    // Update timestamp and isRead flags
                    when (timedMessage) {

                        is AppMessage -> (effectHandlers.a as AppMessageUpdater).update(
                            timedMessage.copy(lastNotifiedAt = now, isRead = false)
                        )

                        is EmptyBatteryMessage -> {
                            // Only three subtypes are written back; any other EmptyBatteryMessage
                            // reaches else and keeps its old lastNotifiedAt. The replaceable or
                            // rechargeable case also gets a new remindAt.
                            val emptyBatteryUpdater = effectHandlers.b as EmptyBatteryUpdater
                            when (timedMessage) {
                                is EmptyBatteryReplaceableOrRechargeableMessage -> emptyBatteryUpdater.update(
                                    timedMessage.copy(
                                        lastNotifiedAt = now,
                                        remindAt = com.google.android.material.datepicker.c_2.a(timedMessage),
                                        isRead = false
                                    )
                                )
                                is EmptyBatteryRenewableMessage -> emptyBatteryUpdater.update(
                                    timedMessage.copy(
                                        lastNotifiedAt = now,
                                        isRead = false
                                    )
                                )
                                is EmptyBatteryRenewedMessage -> emptyBatteryUpdater.update(
                                    timedMessage.copy(
                                        lastNotifiedAt = now,
                                        isRead = false
                                    )
                                )
                                else -> Unit
                            }
                        }

                        is LowBatteryMessageWithNotification -> {
                            // Besides lastNotifiedAt and isRead, the saved copy carries a newly
                            // computed remindAt, so later reminders are measured from that value.
                            val lowBatteryUpdater = effectHandlers.c as LowBatteryMessageUpdater
                            val updatedMessage = timedMessage.copy(
                                lastNotifiedAt = now,
                                remindAt = com.google.android.material.datepicker.c_2.a(timedMessage),
                                isRead = false
                            )
                            // The save runs in the updater's own scope, but await suspends this
                            // pass until it finishes. A failure in save is logged here and the
                            // rest of this pass continues.
                            try {
                                lowBatteryUpdater.appScope.async { lowBatteryUpdater.saveMessage(updatedMessage) }.await()
                            } catch (e: CancellationException) {
                                // CancellationException is a subclass of Exception, so it is
                                // rethrown first. This keeps cancellation of the collecting
                                // coroutine from being logged and swallowed by the next catch.
                                throw e
                            } catch (e: Exception) {
                                Logger.log(Log.ERROR, "Failed to save message: $updatedMessage", e)
                            }
                        }

                        is RenewalMessage -> (effectHandlers.d as DalnoraBleController).updateSeenTimes(
                            timedMessage.relatedDalnoraId,
                            false,
                            now,
                            timedMessage.remindAt,
                        )

                        is ThankYouMessage -> (effectHandlers.e as ThankYouMessageUpdater).update(
                            timedMessage.copy(
                                lastNotifiedAt = now,
                                isRead = false
                            )
                        )

                        is UpgradeOldDalnoraMessage -> (effectHandlers.f as UpgradeMessageUpdater).updateMessage(
                            timedMessage.copy(
                                lastNotifiedAt = now,
                                isRead = false
                            )
                        )

                        is FirmwareUpdateMessage -> (effectHandlers.g as FirmwareUpdateMessageUpdater).updateFirmware(
                            timedMessage.copy(
                                lastNotifiedAt = now,
                                isRead = false
                            )
                        )

                        is DalnoraUnusableMessage -> {
                            // Follows the same pattern as the low battery branch: the write runs
                            // in the updater's own scope and is awaited, and an ordinary failure
                            // is only logged.
                            val unusableUpdater = effectHandlers.h as UnusableMessageUpdateScope
                            val updatedMessage = timedMessage.copy(
                                lastNotifiedAt = now,
                                isRead = false
                            )
                            try {
                                unusableUpdater.appScope.async { unusableUpdater.writeUnusable(updatedMessage) }.await()
                            } catch (e: CancellationException) {
                                // This rethrow comes first for the same reason as in the low
                                // battery branch: without it, cancellation would be logged as a
                                // write failure.
                                throw e
                            } catch (e: Exception) {
                                Logger.log(Log.ERROR, "Failed to save message: $updatedMessage", e)
                            }
                        }

                    }// end when
                }

            }
        }


        // Dismiss messages
        messages.filterIsInstance<RenewedMessage>().forEach { renewedMessage ->

            // Only help community messages expire, 24 hours after they were first shown
            val dismissAt: Date? = when (renewedMessage) {
                is ThankYouMessage -> com.google.android.gms.location.b_2.i0(24.hours, renewedMessage.firstShowAt)
                else -> null
            }

            // The loop runs over the full list, not only the timed entries, and after the notify
            // stage. dismiss() takes no message argument, so each ThankYouMessage that passes this
            // check makes its own call.
            if (dismissAt != null && com.google.android.play.core.appupdate.b_2.y0(now, dismissAt)) {
                if (debug) {
                    Logger.log(Log.DEBUG, "Dismiss message: $renewedMessage", null)
                }
                (effectHandlers.e as ThankYouMessageUpdater).dismiss()
            }
        }
    }
}
