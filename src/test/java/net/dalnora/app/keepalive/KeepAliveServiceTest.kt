package net.dalnora.app.keepalive

import android.content.Intent
import android.os.Looper
import app.keepalive.StartedInForeground
import net.dalnora.app.keepalive.helper.ForegroundServiceType
import net.dalnora.app.MainApplication
import net.dalnora.app.analytics.firebase.AppLifecycleEventsLogger.StartAttemptOrigin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeepAliveServiceTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun startGoesForegroundWithNotification() {
        // The intent KeepAliveStarter builds for a start with location access.
        val intent = Intent(app, KeepAliveService::class.java)
            .putExtra("start_attempt_origin", StartAttemptOrigin.AppUpdated as android.os.Parcelable)
            .putExtra("foreground_service_type", ForegroundServiceType(16) as android.os.Parcelable)
        val service = Robolectric.buildService(KeepAliveService::class.java, intent).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1020, shadowOf(service).lastForegroundNotificationId)
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue(service.foregroundServiceNotificationPresenter.isNotificationShown)
        assertTrue(service.keepAliveManager.state is StartedInForeground)

        // Dismissing the notification reaches KeepAliveNotificationDeletedReceiver through its delete intent.
        shadowOf(service).lastForegroundNotification.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, service.foregroundServiceNotificationPresenter.isNotificationShown)
    }
}
