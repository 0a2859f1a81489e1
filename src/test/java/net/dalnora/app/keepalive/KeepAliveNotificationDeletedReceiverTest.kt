package net.dalnora.app.keepalive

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

@RunWith(RobolectricTestRunner::class)
class KeepAliveNotificationDeletedReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun dismissClearsShownFlag() {
        val presenter = (app.appComponentHolder.generatedComponent() as AppComponent).foregroundServiceNotificationPresenterProvider.get()
        presenter.isNotificationShown = true
        KeepAliveNotificationDeletedReceiver().onReceive(app, Intent())
        assertFalse(presenter.isNotificationShown)
    }
}
