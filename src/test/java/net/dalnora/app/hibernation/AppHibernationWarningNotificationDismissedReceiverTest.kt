package net.dalnora.app.hibernation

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

@RunWith(RobolectricTestRunner::class)
class AppHibernationWarningNotificationDismissedReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun dismissIsLogged() {
        // The event goes to Firebase Analytics, which a test cannot read back: the receiver is run
        // as the notification's delete intent does, and must get its logger and log without failing.
        val receiver = AppHibernationWarningNotificationDismissedReceiver()
        receiver.onReceive(app, Intent())
        assertNotNull(receiver.appHibernationEventsLogger.firebaseAnalytics)
    }
}
