package net.dalnora.app.ui.appwidget.view

import android.os.Looper
import net.dalnora.app.MainApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DalnoraAppWidgetInteractionReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun ringTapOnUnknownWidgetIsOnlyLogged() {
        // The intent behind widget 7's ring button, as the widget builds it.
        val pending = InteractionPendingIntents.createPendingIntent(app, 7, DalnoraAppWidgetInteractionReceiver.Action.RING)
        val intent = shadowOf(pending).savedIntent
        assertTrue(shadowOf(pending).isBroadcast)

        // No Dalnora is bound to widget 7: the tap is logged (Firebase, not readable here) and
        // nothing rings. Ringing a bound Dalnora needs a real BLE device.
        val receiver = DalnoraAppWidgetInteractionReceiver()
        receiver.onReceive(app, intent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(receiver.injected)
        assertFalse(7 in receiver.dalnoraAppWidgetManager.widgets)
    }
}
