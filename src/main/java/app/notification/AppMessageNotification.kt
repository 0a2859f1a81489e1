/*
 * Clears the notification shown for a single app message, keyed by that message's numeric id; the
 * debug line is built only when debug logging is on.
 */
package app.notification

import android.content.Context
import android.util.Log
import androidx.compose.foundation.lazy.layout.k0_2
import app.lifecycle3.AppLifecycleObserver
import app.logging.Logger2
import app.message.AppMessage

internal class AppMessageNotification(
    context: Context,
    private val appLifecycle: AppLifecycleObserver,
) : k0_2(context) {

    fun removeAppMessage(appMessage: AppMessage) {
        // The long id is logged and, as a decimal string, becomes the tag: id 42 gives tag "42".
        val messageId = appMessage.id.longId
        if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.log(Log.DEBUG, "Remove app message notification for message: $messageId", null)
        }
        // 1000 is the app message notification id, the message id is its tag.
        J().remove(1000, messageId.toString())
    }
}
