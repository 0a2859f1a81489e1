package net.dalnora.app.ui.settings.appearance

import net.dalnora.app.signIn
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth.AuthProviderId
import app.component.AppComponent
import app.device3.UiTheme
import app.session.SessionStore
import app.user.UserId
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.domain.device.DeviceId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppearanceSettingsActivityTest {
    @Test
    fun showsTheThreeThemesAndStoresTheChosenOne() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val component = app.component as AppComponent
        signIn()

        // As the settings menu (NavigationClickListener, APPEARANCE) starts it.
        val intent = Intent(app, AppearanceSettingsActivity::class.java).putExtra("extra_enter_transition", 1)
        val activity = Robolectric.buildActivity(AppearanceSettingsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!activity.isFinishing)

        val rows = listOf(R.string.Settings_Appearance_System, R.string.Settings_Appearance_Light, R.string.Settings_Appearance_Dark).map(activity::getString)
        val texts = texts(activity.window.decorView)
        println("Appearance: " + texts.joinToString(" | "))
        assertTrue(texts.containsAll(rows))

        // Choosing Dark stores it.
        clickRow(activity.window.decorView, rows[2])
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(UiTheme.DARK, component.appearanceSettingsRepository.get().getDeviceUiTheme())
    }


    private fun clickRow(view: View, text: String): Boolean {
        if (view is TextView && view.text.toString() == text) {
            var row: View = view
            while (!row.hasOnClickListeners()) row = row.parent as View
            return row.performClick()
        }
        return view is ViewGroup && (0 until view.childCount).any { clickRow(view.getChildAt(it), text) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
