/*
 * Runs one of several small actions chosen by an integer case number, using a captured object and
 * one argument. The actions are: returning the captured holder, removing a fragment from a
 * container, finishing an activity, filling in a notification builder for several alert kinds, or
 * building a counter-based key string. Callers construct an ActionHandler with the receiver and
 * case id, then call invoke. The case id decides how both the receiver and the argument are cast,
 * so a mismatched pair fails at the cast with an exception. The notification cases write the
 * title, icon, category, auto-cancel and tap intent onto the passed builder and return
 * UnitValue.unit rather than a new object.
 */
package app.dispatch2

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import app.context.ContextHolder
import app.lazy.UnitValue
import app.notification.BatteryAlertBase
import app.notification.BatterySaverNotifier
import app.notification.HibernationWarningNotification
import app.notification.NotificationBase
import androidx.core.app.RemoteInput as ActionInput
import app.notify.NotificationAction
import app.notify.NotificationBuilder
import intents.ActivityIntents as MainActivityIntents
import app.util.currentTimeSeed
import app.transition.BaseActivity
import app.ui.func.UnaryFunction
import net.dalnora.app.R
import net.dalnora.app.hibernation.AppHibernationWarningNotificationDismissedReceiver
import net.dalnora.app.ui.enums.ActivityOpenedFrom
import net.dalnora.app.ui.mainscreen.MainScreenIntents

/**
 * Single-argument callback whose behaviour is selected by [caseId]; [receiver] is the captured object.
 */
class ActionHandler : UnaryFunction<Any?, Any?> {
    /**
     * Chooses the branch in invoke; any value without its own branch falls to the else case, which
     * expects a v_2 receiver.
     */
    val caseId: Int
    /**
     * Cast in invoke to the type the chosen case needs; only case 11 accepts null, because it
     * casts to a nullable FragmentManager.
     */
    val receiver: Any?


    constructor(receiver: Any?, caseId: Int) {
        this.caseId = caseId
        this.receiver = receiver
    }


    /**
     * Returns the receiver itself for case 4, a string for the else case, and UnitValue.unit for
     * every other case; the argument is ignored by case 4 and by the else branch.
     */
    public override fun invoke(arg1: Any?): Any? {
        val arg2 = arg1
        var res: Any

        return when (this.caseId) {
            // The return here leaves invoke at once with the holder, without reading the argument.
            4 -> {
                val r = this.receiver as ContextHolder
                return r
            }

            11 -> {
                val r = this.receiver as FragmentManager?
                val container = arg2 as FragmentContainerView
                // Looks up the fragment currently hosted in the container by the container's view
                // id; a null manager yields null, so nothing is removed.
                val fragWithId = r?.findFragmentById(container.id)

                // Calling commit after the manager has saved its state throws
                // IllegalStateException, so removal is skipped in that state instead.
                if (fragWithId != null && r!!.isStateSaved.not()) {

                    val ft = r.beginTransaction()
                    ft.remove(fragWithId)
                    ft.commit()
                }
                res = UnitValue.unit
                res
            }

            15 -> {
                val rcv = this.receiver as BaseActivity
                val b = arg2 as Boolean


                // Finishes the activity only when the argument is false; true leaves it running.
                if (!b) {
                    rcv.finish()
                }
                res = UnitValue.unit
                res
            }

            19 -> {
                val rcv = this.receiver as HibernationWarningNotification
                val b = arg2 as NotificationBuilder
                // The icon and delete intent are set on the builder's underlying Notification
                // directly, while the rest goes through builder setters.
                val applyTo: Notification = b.notification

                val title = (rcv.Y as Context).getString(R.string.notification_hibernation_warning_title)
                val context = rcv.Y as Context
                var details = context.getString(R.string.notification_hibernation_warning_message)

                // A missing stored value counts as false, so the learn-more button and text appear
                // until the flag has been saved as true.
                val dontShowAgain =
                    rcv.appHibernationWarningRepository.keyValueLocalDataSource.getBoolean("app_hibernation_dont_show_warning_again") ?: false

                val clickIntent: PendingIntent
                // When the user has opted out of further warnings, a tap just opens the main
                // screen with no extras, and no action button is added.
                if (dontShowAgain) {

                    val intent = MainScreenIntents.createIntent(context)

                    clickIntent = PendingIntent.getActivity(
                        context,
                        currentTimeSeed(rcv),
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } else {
                    val learnMore = context.getString(R.string.OutOfRange_Guide_LearnMore)

                    // The button intent carries the warning flag plus NotificationButton as the
                    // opening source, while the body-tap intent built below carries Notification,
                    // so the main screen can tell the two apart.
                    val buttonIntent = MainScreenIntents.createIntent(context).apply {
                        putExtra("app_hibernation_warning", true)
                        putExtra(
                            "app_hibernation_warning_opened",
                            ActivityOpenedFrom.NotificationButton as Parcelable
                        )
                    }

                    // Each PendingIntent takes its request code from currentTimeSeed(rcv); Android
                    // ignores extras when matching PendingIntents, so with FLAG_UPDATE_CURRENT two
                    // intents sharing a request code and target would both end up with the later
                    // extras.
                    val buttonPendingIntent = PendingIntent.getActivity(
                        context,
                        currentTimeSeed(rcv),
                        buttonIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    val navigateBtnIntentExtras = Bundle()
                    val label = NotificationBuilder.limitLength(learnMore)
                    // Both input lists stay empty, so inputArray and extraInputArray are null and
                    // the action carries no remote inputs.
                    val inputs = ArrayList<ActionInput>()
                    val extraInputs = ArrayList<ActionInput>()
                    val inputArray = if (inputs.isEmpty()) null else inputs.toTypedArray()
                    val extraInputArray = if (extraInputs.isEmpty()) null else extraInputs.toTypedArray()
                    b.addAction(
                        NotificationAction(
                            null,
                            label,
                            buttonPendingIntent,
                            navigateBtnIntentExtras,
                            extraInputArray,
                            inputArray,
                            true,
                            true
                        )
                    )

                    val learnMoreText =
                        context.getString(R.string.notification_hibernation_warning_message_learn_more)
                    // details becomes the result of s.n applied to the message, a newline and the
                    // learn-more text; this value is what b_2.t receives further down.
                    details = io.realm.internal.s.n(details, "\n", learnMoreText)

                    val activityOpenedFrom = ActivityOpenedFrom.Notification
                    val learnMoreIntent = MainScreenIntents.createIntent(context).apply {
                        putExtra("app_hibernation_warning", true)
                        putExtra(
                            "app_hibernation_warning_opened",
                            activityOpenedFrom as Parcelable
                        )
                    }

                    clickIntent = PendingIntent.getActivity(
                        context,
                        currentTimeSeed(rcv),
                        learnMoreIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // Through deleteIntent, dismissing the notification sends this broadcast to the
                // hibernation warning dismissal receiver.
                val dismissIntent = Intent(context, AppHibernationWarningNotificationDismissedReceiver::class.java)
                applyTo.icon = R.drawable.ic_dalnora_notification
                b.setContentTitle(title)
                no.nordicsemi.android.support.v18.scanner.b_2.t(b, details)
                // The notification is removed once its content intent is tapped.
                b.setAutoCancel(true)
                b.category = "service"
                b.contentIntent = clickIntent
                applyTo.deleteIntent = PendingIntent.getBroadcast(
                    context,
                    currentTimeSeed(rcv),
                    dismissIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )


                res = UnitValue.unit
                res
            }

            21 -> {
                val rcv = this.receiver as BatterySaverNotifier
                val b = arg2 as NotificationBuilder
                val context = rcv.Y as Context

                // The body tap opens the main activity with request code 0, while the FAQ button
                // below uses currentTimeSeed(rcv) as its request code.
                val intent = MainActivityIntents.mainActivityIntent(context)

                val learnMoreIntent = PendingIntent.getActivity(
                    context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                val i = currentTimeSeed(rcv)
                // The show_faq extra set to true is what separates the button's destination from
                // the plain main-activity tap.
                val d = MainScreenIntents.createIntent(context).apply {
                    putExtra(
                        "show_faq",
                        true
                    )
                }


                val faqPendingIntent = PendingIntent.getActivity(
                    context,
                    i,
                    d,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )


                val learnMore = context.getString(R.string.OutOfRange_Guide_LearnMore)
                // Empty extras Bundle for the action; as in case 19, both input arrays resolve to
                // null because their lists are never filled.
                val num = Bundle()
                val label = NotificationBuilder.limitLength(learnMore)
                val inputs = ArrayList<ActionInput>()
                val extraInputs = ArrayList<ActionInput>()
                val inputArray = if (inputs.isEmpty()) null else inputs.toTypedArray()
                val extraInputArray = if (!extraInputs.isEmpty()) extraInputs.toTypedArray() else null
                val navigationBtn = NotificationAction(
                    null,
                    label,
                    faqPendingIntent,
                    num,
                    extraInputArray,
                    inputArray,
                    true,
                    true
                )

                b.notification.icon = R.drawable.ic_dalnora_notification
                b.setContentTitle(context.getString(R.string.notification_battery_saver_title))
                no.nordicsemi.android.support.v18.scanner.b_2.t(
                    b,
                    context.getString(R.string.notification_battery_saver_text)
                )
                b.addAction(navigationBtn)
                b.setAutoCancel(true)
                // Unlike the other notification cases, which use service or status, this one is
                // filed under the recommendation category.
                b.category = "recommendation"
                b.contentIntent = learnMoreIntent
                res = UnitValue.unit
                res
            }

            23 -> {
                // Sets the not-authenticated title and description; the description goes through
                // limitLength and is assigned to contentText directly rather than passed to b_2.t.
                val rcv = this.receiver as BatteryAlertBase
                val b = arg2 as NotificationBuilder
                val context = rcv.Y as Context
                val openAppIntent = PendingIntent.getActivity(
                    context,
                    currentTimeSeed(rcv),
                    MainActivityIntents.mainActivityIntent(context),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                b.notification.icon = R.drawable.ic_dalnora_notification
                b.setContentTitle(
                    context.getString(R.string.Notification_NotAuthenticated_Title)
                )
                b.contentText = NotificationBuilder.limitLength(
                    context.getString(R.string.Notification_NotAuthenticated_Description)
                )
                b.setAutoCancel(true)
                b.category = "status"
                b.contentIntent = openAppIntent
                res = UnitValue.unit
                res
            }

            // Only a title is set here, taken from the session-expired message string; there is no
            // body text or action button, and a tap opens the main activity.
            24 -> {
                val rcv = this.receiver as NotificationBase

                val b = arg2 as NotificationBuilder
                val tapToReauthenticate = (rcv.Y as Context).getString(R.string.Alert_SessionExpired_Message)
                val context = rcv.Y as Context
                val openAppIntent = PendingIntent.getActivity(
                    context,
                    currentTimeSeed(rcv),
                    MainActivityIntents.mainActivityIntent(context),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                b.notification.icon = R.drawable.ic_dalnora_notification
                b.setContentTitle(tapToReauthenticate)
                b.setAutoCancel(true)
                b.category = "status"
                b.contentIntent = openAppIntent
                res = UnitValue.unit
                res
            }

            else -> {
                // Returns X as it was before the postfix increment, joined to the fixed suffix,
                // and leaves X incremented on the receiver; for example, if X is 3 the result is
                // 3:app_message_image_transformation and X becomes 4.
                val counter = this.receiver as kotlin.jvm.internal.v_2
                "${counter.X++}:app_message_image_transformation"

            }

        }
    }
}
