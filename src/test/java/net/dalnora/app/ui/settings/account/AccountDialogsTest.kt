package net.dalnora.app.ui.settings.account

import net.dalnora.app.TestServer
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.component.AppComponent
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.signIn
import net.dalnora.app.ui.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The account screen's three dialogs (change name, log out, delete account), each opened by its button. */
@RunWith(RobolectricTestRunner::class)
class AccountDialogsTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val sessions get() = (app.component as AppComponent).sessionStore()
    private lateinit var server: TestServer

    @Before
    fun startServer() {
        server = TestServer()
    }

    @After
    fun stop() {
        server.stop()
        runBlocking { sessions.clear() }
    }

    @Test
    fun changeNameSendsTheNewName() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.change_name_button)!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val input = collectEdit(dialog.window!!.decorView)
        input.setText("Ana Novak")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { userRequests().isNotEmpty() }
        val request = userRequests().single()
        assertTrue(request, request.startsWith("PUT /v2/user/7 ") && request.contains("Ana Novak"))
    }

    @Test
    fun changeNameServerErrorIsShown() {
        server.status = 500
        val activity = open()
        activity.findViewById<android.view.View>(R.id.change_name_button)!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        collectEdit(dialog.window!!.decorView).setText("Ana Novak")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val message = activity.getString(R.string.ActionSheet_FailedNetworkMessage)
        waitUntil { texts(activity.window.decorView).contains(message) }
        assertEquals(1, userRequests().size)
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).contains(message))
    }

    @Test
    fun logoutSignsOutAndReturnsToOnboarding() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.logout_button)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { sessions.current() == null }
        assertNull(sessions.current())
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deleteAccountAsksThenCallsTheServerAndSignsOut() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.delete_account_button)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { userRequests().isNotEmpty() && sessions.current() == null }
        assertTrue(userRequests().toString(), userRequests().single().startsWith("POST /v2/user/7/delete-account"))
        assertNull(sessions.current())
    }

    @Test
    fun deleteAccountServerErrorKeepsTheSession() {
        server.status = 500
        val activity = open()
        activity.findViewById<android.view.View>(R.id.delete_account_button)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { userRequests().isNotEmpty() }
        repeat(10) { idle(); Thread.sleep(20) }
        assertEquals(1, userRequests().size)
        assertNotNull(sessions.current())
    }

    private fun userRequests() = server.requests.filter { it.contains("/user/") }

    private fun open(): AccountSettingsActivity {
        signIn()
        val intent = Intent(app, AccountSettingsActivity::class.java).putExtra("extra_enter_transition", 1)
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun collectEdit(view: android.view.View): EditText = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).mapNotNull { runCatching { collectEdit(view.getChildAt(it)) }.getOrNull() }.first()
        else -> error("no field")
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(done: () -> Boolean) {
        repeat(150) { idle(); if (done()) return; Thread.sleep(20) }
    }
}
