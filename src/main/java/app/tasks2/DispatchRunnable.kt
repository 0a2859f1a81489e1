/*
 * Runs one deferred action chosen by an integer code, casting the single untyped target to the
 * class that code expects. The actions are closing a feedback screen, logging a passkey timeout
 * and asking for connection priority, reporting ringtone progress, handling an invalid session,
 * and processing main-screen intents. Any other code does nothing, and a target of the wrong type
 * throws ClassCastException when run.
 */
package app.tasks2

import app.dalnora.connection.DeviceManager
import app.device2.ProtocolV4Auth
import app.device2.ProtocolV5Auth
import app.device2.RingtoneHandler
import app.device2.DispatchingCallback
import app.logging.AppLog
import net.dalnora.app.ui.feedback.SendFeedbackActivity
import net.dalnora.app.ui.mainscreen.MainScreenActivity

/**
 * Nothing checks at construction that target has the type the taskType branch casts to.
 */
class DispatchRunnable(val target: Any?, val taskType: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override
    fun run() {
        when (this.taskType) {
            11 -> {
                val ptr = this.target as SendFeedbackActivity
                // Skips finish when the activity was already destroyed before this ran.
                if (!ptr.isDestroyed) {
                    ptr.finish()
                }
            }
            // Codes 12 and 13 take the same branch; with no callback set, only the error is
            // logged.
            12, 13 -> {
                val self = this.target as ProtocolV4Auth
                AppLog.logErrorThrowable(
                    Exception("Passkey timeout - did not get success or failure in time."),
                    "jx.b"
                )
                val ptr = self.callback
                ptr?.requestConnectionPriority(2)
            }
            14 -> {
                val self = this.target as ProtocolV5Auth
                AppLog.logErrorThrowable(
                    Exception("Passkey timeout - did not get success or failure in time."),
                    "jx.c"
                )
                val ptr = self.callback
                ptr?.requestConnectionPriority(2)
            }
            15 -> {
                val handler = this.target as RingtoneHandler
                handler.notifyProgress()
                val session = handler.progressListener
                // Progress reaches the listener's callback only when a listener is set, and that
                // callback must be a DispatchingCallback.
                if (session != null) (session.callback as DispatchingCallback).notifyProgress(6, 1)
            }
            23 -> (this.target as DeviceManager).handleInvalidSession()
            25 -> {
                val activity = this.target as MainScreenActivity
                // The three intent handlers run in this order on the same activity.
                activity.handleStartIntentAction()
                activity.handleShortcutIntent()
                activity.handleNotificationIntents()
            }
        }
    }
}
