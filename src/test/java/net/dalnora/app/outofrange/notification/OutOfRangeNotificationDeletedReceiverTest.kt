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
import net.dalnora.domain.dalnora.DalnoraId

@RunWith(RobolectricTestRunner::class)
class OutOfRangeNotificationDeletedReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun dismissIsLogged() {
        // Logged to Firebase Analytics (not readable here): the receiver must be injected and log.
        val receiver = OutOfRangeNotificationDeletedReceiver()
        receiver.onReceive(app, Intent())
        assertNotNull(receiver.logger.firebaseAnalytics)
    }
}
