package net.dalnora.app.ui.feedback

import net.dalnora.app.shownTexts
import net.dalnora.app.TestServer
import android.os.Looper
import android.view.View
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.domain.device.DeviceId
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The feedback screen of a signed-in user sends the typed message to a local server (the app's server setting). */
@RunWith(RobolectricTestRunner::class)
class SendFeedbackActivityTest {
    private lateinit var server: TestServer

    @Before
    fun setUp() {
        server = TestServer()
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // No browser to bind here: the Custom Tabs service is left unbound, as on a phone without Chrome.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // Signed in, stored as the sign-in stores it (SessionStoreRepository.write).
        val sessions = (app.component as AppComponent).sessionStore()
        val session = SessionStore(UserId(7L), "token", 1L, DeviceId(11L), "user@example.com", AuthProviderId(1L), "email", null)
        val write = sessions.javaClass.getDeclaredMethod("write", SessionStore::class.java, kotlin.coroutines.Continuation::class.java)
        write.isAccessible = true
        runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { write.invoke(sessions, session, it) } }
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun sendsTheTypedFeedback() {
        val activity = Robolectric.buildActivity(SendFeedbackActivity::class.java).setup().get()
        idle()
        // A blank message cannot be sent.
        assertFalse(activity.findViewById<android.widget.Button>(R.id.send_button)!!.isEnabled)
        activity.findViewById<android.widget.EditText>(R.id.message_input)!!.setText("The ring is too quiet")
        assertTrue(activity.findViewById<android.widget.Button>(R.id.send_button)!!.isEnabled)

        activity.findViewById<android.widget.Button>(R.id.send_button)!!.performClick()
        waitFor { texts(activity).contains(activity.getString(R.string.send_feedback_successfully_sent)) }

        val sent = server.requests.filter { it.contains("/feedback") }
        assertTrue(sent.single().startsWith("POST /v2/user/7/feedback "))
        assertTrue(sent.single().contains("The ring is too quiet"))
        assertTrue(texts(activity).toString(), texts(activity).contains(activity.getString(R.string.send_feedback_successfully_sent)))
    }

    @Test
    fun serverErrorShowsTheError() {
        server.status = 500
        val activity = Robolectric.buildActivity(SendFeedbackActivity::class.java).setup().get()
        idle()
        activity.findViewById<android.widget.EditText>(R.id.message_input)!!.setText("The ring is too quiet")
        activity.findViewById<android.widget.Button>(R.id.send_button)!!.performClick()
        waitFor { texts(activity).contains(activity.getString(R.string.send_feedback_message_error)) }

        assertTrue(server.requests.count { it.startsWith("POST /v2/user/7/feedback ") } == 1)
        assertTrue(texts(activity).toString(), texts(activity).contains(activity.getString(R.string.send_feedback_message_error)))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            idle()
        }
    }

    /** Texts of every window of the process (snackbars and dialogs included). */
    private fun texts(activity: android.app.Activity): List<String> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        return views.filterIsInstance<View>().flatMap { shownTexts(it) }
    }
}
