package net.dalnora.app.ui.appwidget.chooser

import net.dalnora.app.shownTexts
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.widget.Button
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The widget chooser, opened by the launcher's widget host with the new widget's id. */
@RunWith(RobolectricTestRunner::class)
class DalnoraAppWidgetChooserActivityTest {
    @Test
    fun signedOutUserIsSentToLogIn() {
        runBlocking { ((RuntimeEnvironment.getApplication() as MainApplication).component as AppComponent).sessionStore().clear() }
        val activity = open()
        val texts = shownTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.dalnora_app_widget_choose_error_not_logged_in)))

        // "Log in" opens the app and closes the chooser without a widget.
        activity.findViewById<Button>(R.id.button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun signedInUserWithoutDalnorasIsTold() {
        // Signed in, stored as the sign-in stores it (SessionStoreRepository.write).
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val sessions = (app.component as AppComponent).sessionStore()
        val session = SessionStore(UserId(7L), "token", 1L, DeviceId(11L), "user@example.com", AuthProviderId(1L), "email", null)
        val write = sessions.javaClass.getDeclaredMethod("write", SessionStore::class.java, kotlin.coroutines.Continuation::class.java)
        write.isAccessible = true
        runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { write.invoke(sessions, session, it) } }

        val activity = open()
        val texts = shownTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.dalnora_app_widget_choose_error_no_chipolos)))
    }

    private fun manager() = ((RuntimeEnvironment.getApplication() as MainApplication).component as AppComponent)
        .dalnoraAppWidgetManagerProvider.get() as widget.DalnoraAppWidgetManager

    private fun open(): DalnoraAppWidgetChooserActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DalnoraAppWidgetChooserActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)
        val activity = Robolectric.buildActivity(DalnoraAppWidgetChooserActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }
}
