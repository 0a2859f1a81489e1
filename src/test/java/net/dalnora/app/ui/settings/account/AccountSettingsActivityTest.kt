package net.dalnora.app.ui.settings.account

import net.dalnora.app.signIn
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.domain.device.DeviceId
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountSettingsActivityTest {
    @Test
    fun showsTheAccountActionsAndSignsOutOnConfirm() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val component = app.component as AppComponent
        signIn()

        // As the settings menu (NavigationClickListener, ACCOUNT) starts it.
        val intent = Intent(app, AccountSettingsActivity::class.java).putExtra("extra_enter_transition", 1)
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = texts(activity.window.decorView)
        println("Account: " + texts.joinToString(" | "))
        assertTrue(texts.isNotEmpty())

        // Sign out, confirmed in the dialog: the stored session is cleared.
        activity.findViewById<View>(R.id.logout_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { component.sessionStore().current() == null }
        assertNull(component.sessionStore().current())
    }


    private fun waitUntil(done: () -> Boolean) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
