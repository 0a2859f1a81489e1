package net.dalnora.app.notifications.messagereminder

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import net.dalnora.app.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.Notification
import app.processing.ManualReminderType
import net.dalnora.domain.message.MessageId

@RunWith(RobolectricTestRunner::class)
class NotificationActionMessageSetReminderReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun remindLaterCancelsAppMessageNotification() {
        val nm = app.getSystemService(NotificationManager::class.java)!!
        nm.notify("7", 1000, Notification.Builder(app, "test").setContentTitle("New message").build())
        // The notification's "remind me later" action carries the message as the "message" extra.
        val intent = Intent(app, NotificationActionMessageSetReminderReceiver::class.java)
            .putExtra("message", MessageWithManualReminderParcelable(MessageId(7), ManualReminderType.AppMessage))

        NotificationActionMessageSetReminderReceiver().onReceive(app, intent)

        // The handler runs in the app scope: wait for it.
        val end = System.currentTimeMillis() + 5000
        while (shadowOf(nm).getNotification("7", 1000) != null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertNull(shadowOf(nm).getNotification("7", 1000))
    }
}
