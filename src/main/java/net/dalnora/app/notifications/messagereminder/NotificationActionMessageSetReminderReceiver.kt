/*
 * Handles a reminder action from a message notification. It reads the parcelled message id and
 * reminder type and passes them to the manual reminder handler on the app coroutine scope.
 */
package net.dalnora.app.notifications.messagereminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reminder.ManualReminderHandler
import reminder.MessageReminderScheduler
import javax.inject.Inject

@AndroidEntryPoint
class NotificationActionMessageSetReminderReceiver : BroadcastReceiver() {
    @Inject
    lateinit var messageReminderScheduler: MessageReminderScheduler

    @Inject
    lateinit var manualReminderHandler: ManualReminderHandler

    @Inject
    lateinit var appScope: CoroutineScope

    /**
     * Injection must run first because the lateinit fields are unset until then. An intent without
     * the "message" extra does nothing, and onReceive returns before the launched handler call
     * finishes.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (com.google.android.gms.internal.measurement.z3_2.P(context) as app.component.AppComponent).injectNotificationActionMessageSetReminderReceiver(this)
        IntentCompat.getParcelableExtra(intent, "message", MessageWithManualReminderParcelable::class.java)?.let {
            appScope.launch {
                manualReminderHandler.handleReminderAction(it.messageId, it.messageType)
            }
        }
    }
}
