package net.dalnora.app.outofrange.notification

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
import net.dalnora.domain.dalnora.DalnoraId

@RunWith(RobolectricTestRunner::class)
class OutOfRangeNotificationResponseReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val nm = app.getSystemService(NotificationManager::class.java)!!

    private fun answer(trigger: String?) = Intent("correct")
        .putExtra("dalnora_id", DalnoraId(42))
        .putExtra("trigger_timestamp", 100L)
        .apply { if (trigger != null) putExtra("trigger", trigger) }

    private fun postQuestion() {
        nm.notify("42_100", 2040, Notification.Builder(app, "test").setContentTitle("Out of range?").build())
    }

    /** An answer as the notification's actions carry it is in MainScreenActivityTest.outOfRangeNotificationTakesAnAnswer. */
    @Test
    fun answerWithoutTriggerIsRejectedAfterCancelling() {
        postQuestion()
        try {
            OutOfRangeNotificationResponseReceiver().onReceive(app, answer(null))
            throw AssertionError("expected IllegalArgumentException")
        } catch (e: IllegalArgumentException) {
            assertEquals("trigger can't be null", e.message)
        }
        assertNull(shadowOf(nm).getNotification("42_100", 2040))
    }
}
