/*
 * Gives one callable object three separate behaviours, chosen by the constructor that built it.
 * Each constructor stores a kind code and two objects, and invoke casts them, and its own
 * argument, back to the types that kind expects. Kind 0 sets accessibility semantics for a
 * clickable item, kind 1 registers a NavigationListener on the navigator's state, and kind 2 fills
 * a NotificationBuilder for the given AlertKind. If invoke gets an argument of another type, it
 * fails with a ClassCastException.
 */
package app.flow2

import androidx.compose.runtime.DisposableEffectScope
import app.alerts.AlertKind
import app.alerts.AlertNotifier
import app.ui.func.UnaryFunction
import app.lambdas.ItemAction
import app.navhooks.NavigationListener
import app.navigation.Navigator
import app.notify.NotificationBuilder
import app.accessibility.AccessibilityAction
import app.semantics.Semantics
import app.semantics.SemanticsActions
import app.semantics.SemanticsReceiver
import android.content.Context
import net.dalnora.app.R
import kotlin.NoWhenBranchMatchedException
import net.dalnora.app.ui.assistant.AssistantActivity

/**
 * Only the secondary constructors set kind, to 1, 2 and 0 in their order, so firstArg and
 * secondArg always match the casts that invoke makes for that kind.
 */
class NotificationActionLambda private constructor(val kind: Int, val flag: Boolean, val firstArg: Any?, val secondArg: Any?) : UnaryFunction<Any?, Any> {

    constructor(navigator: Navigator, items: List<*>, flag: Boolean): this(1, flag, navigator, items)
    constructor(alert: AlertKind, notifier: AlertNotifier, flag: Boolean): this(2, flag, alert, notifier)
    constructor(flag: Boolean, description: String, item: ClickableItem): this(0, flag, description, item)

    override fun invoke(arg: Any?): Any {
        val unit = Unit
        when(kind) {
            0 -> {
                val description = firstArg as String
                val item = secondArg as ClickableItem
                val receiver = arg as SemanticsReceiver
                // The role is set only when flag is true; the click action and the description are
                // set either way.
                if(flag)
                    Semantics.setRole(receiver, 0)
                val action = ItemAction(item, 11)
                // The click action is registered with a null label.
                receiver.set(SemanticsActions.onClick, AccessibilityAction(null, action))
                Semantics.setDescription(receiver, description)
                return unit
            }
            1 -> {
                val navigator = firstArg as Navigator
                val items = secondArg as List<*>
                // The cast fails with a ClassCastException if invoke gets anything other than a
                // DisposableEffectScope.
                arg as DisposableEffectScope
                val listener = NavigationListener(navigator, items, flag)

                // The listener is added to the navigator state's list first. Then the result of
                // e1_2, built from the same navigator and listener, is returned in place of Unit.
                navigator.state.listeners.add(listener)
                return androidx.compose.foundation.lazy.layout.e1_2(6, navigator, listener)

            }
            else -> {
                // Any kind other than 0 and 1 lands here, which means kind 2 from the AlertKind
                // constructor.
                val alert = firstArg as AlertKind
                val notifier = secondArg as AlertNotifier
                val builder = arg as NotificationBuilder
                // The same drawable is the small icon and the icon of the action buttons added for
                // alerts 3 and 4.
                val icon = R.drawable.ic_dalnora_notification
                // Alert kinds are told apart by their declaration order
                when(alert.ordinal) {
                    // Alerts 0 to 2 differ only in their title. They share the assistant text and
                    // set a pending intent for AssistantActivity's intent as the content intent.
                    0 -> {
                        val context = notifier.context as Context
                        builder.setTitle(context.getString(R.string.warning_chipolos_cant_connect_title))
                        val text = context.getString(R.string.notification_connection_assistant_text)
                        no.nordicsemi.android.support.v18.scanner.b_2.t(builder, text)
                        builder.contentIntent = AlertNotifier.pendingIntentFor(notifier, AssistantActivity.createIntent(context))
                    }
                    1 -> {
                        val context = notifier.context as Context
                        builder.setTitle(context.getString(R.string.Notification_LocationPermissions_NotAlways))
                        val text = context.getString(R.string.notification_connection_assistant_text)
                        no.nordicsemi.android.support.v18.scanner.b_2.t(builder, text)
                        builder.contentIntent = AlertNotifier.pendingIntentFor(notifier, AssistantActivity.createIntent(context))
                    }
                    2 -> {
                        val context = notifier.context as Context
                        builder.setTitle(context.getString(R.string.notification_oor_functionality_limited))
                        val text = context.getString(R.string.notification_connection_assistant_text)
                        no.nordicsemi.android.support.v18.scanner.b_2.t(builder, text)
                        builder.contentIntent = AlertNotifier.pendingIntentFor(notifier, AssistantActivity.createIntent(context))
                    }
                    // Alerts 3 and 4 also add an action button labelled with the assistant text.
                    // One PendingIntent serves both that button and the content intent.
                    3 -> {
                        val context = notifier.context as Context
                        builder.setTitle(context.getString(R.string.notification_missing_location_permission_title))
                        val text = context.getString(R.string.notification_missing_location_permission_message)
                        no.nordicsemi.android.support.v18.scanner.b_2.t(builder, text)
                        val launcherIntent = AlertNotifier.pendingIntentFor(notifier, AssistantActivity.createIntent(context))
                        builder.addAction(
                            icon,
                            context.getString(R.string.notification_connection_assistant_text),
                            launcherIntent
                        )
                        builder.contentIntent = launcherIntent
                    }
                    4 -> {
                        val context = notifier.context as Context
                        // Same shape as alert 3, with its own title and description strings.
                        builder.setTitle(context.getString(R.string.MainAlert_MissingXiaomiAutostartPermission))
                        val text = context.getString(R.string.CyteRia_XiaomiAutostart_Permission_Description)
                        no.nordicsemi.android.support.v18.scanner.b_2.t(builder, text)
                        val autostart = AlertNotifier.pendingIntentFor(notifier, AssistantActivity.createIntent(context))
                        builder.addAction(
                            icon,
                            context.getString(R.string.notification_connection_assistant_text),
                            autostart
                        )
                        builder.contentIntent = autostart
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Settings shared by all alert kinds
                builder.notification.icon = icon
                // These settings run after whichever branch matched, so they apply to every alert
                // kind. An unknown ordinal throws before it reaches them.
                builder.setAutoCancel(true)
                builder.setFlag(8, true)
                // silent follows the constructor flag.
                builder.silent = flag
                builder.category = "recommendation"
                return unit
            }
        }
    }
}
