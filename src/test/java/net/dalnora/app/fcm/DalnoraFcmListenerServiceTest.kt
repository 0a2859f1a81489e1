package net.dalnora.app.fcm

import android.os.Looper
import app.component.AppComponent
import app.ralrinex.RalriNexController
import app.ralrinex.Ringing
import com.google.firebase.messaging.RemoteMessage
import net.dalnora.app.MainApplication
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DalnoraFcmListenerServiceTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    private fun ralriNex() = (app.component as AppComponent).ralriNexProvider.get() as RalriNexController

    /** Hands the service a push from the server; returns the ring states the phone went through meanwhile. */
    private fun receive(custom: String): List<Any?> {
        val states = CopyOnWriteArrayList<Any?>()
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { ralriNex().ringStateHolder.collect { states += it } }
        val service = Robolectric.buildService(DalnoraFcmListenerService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("server@fcm.googleapis.com").addData("custom", custom).build())
        val end = System.currentTimeMillis() + 5000
        while (states.none { it is Ringing } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        watch.cancel()
        return states
    }

    /** The server's "ring_device" push rings this phone. */
    @Test
    fun ringDevicePushRingsThePhone() {
        val states = receive("""{"net.dalnora.api": {"call": "ring_device", "ring_device": {"source": "alexa"}}}""")
        assertTrue(states.toString(), states.any { it is Ringing })
    }

    /** A push that can't be read is dropped: nothing rings. */
    @Test
    fun unreadablePushIsDropped() {
        val states = receive("""{"net.dalnora.api": {"ring_device": {}}}""")
        assertFalse(states.toString(), states.any { it is Ringing })
    }
}
