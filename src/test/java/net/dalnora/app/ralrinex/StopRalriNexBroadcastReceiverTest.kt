package net.dalnora.app.ralrinex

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
import app.component.AppComponent
import app.ralrinex.AuthNone
import app.ralrinex.FromSource
import app.base.RingSource
import app.ralrinex.RalriNexController
import app.ralrinex.Ringing

@RunWith(RobolectricTestRunner::class)
class StopRalriNexBroadcastReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun userPresentStopsRinging() {
        val ralriNex = (app.appComponentHolder.generatedComponent() as AppComponent).ralriNexProvider.get() as RalriNexController
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val before = notifications.allNotifications.size
        // A ring asked for by a voice assistant (as a push names it): notification 1050 is posted with a tag.
        ralriNex.ringDeviceDefault(FromSource(RingSource.ALEXA))
        assertTrue(ralriNex.ringStateHolder.value is Ringing)
        assertEquals(before + 1, notifications.allNotifications.size)

        StopRalriNexBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_USER_PRESENT))

        val end = System.currentTimeMillis() + 5000
        while (ralriNex.ringStateHolder.value != AuthNone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals(AuthNone, ralriNex.ringStateHolder.value)
        assertEquals(before, notifications.allNotifications.size)
    }
}
