package net.dalnora.app.ui.settings.privacy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.component.AppComponent
import app.dalnora.connection.DeviceManager
import app.events2.MainSettingsFragment
import divider.BasePreferenceView
import kotlinx.coroutines.runBlocking
import net.dalnora.app.ComposeInput.waitFor
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.TestServer
import net.dalnora.app.logIn
import net.dalnora.app.ui.customviews.preference.SwitchPreferenceView
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacySettingsActivityTest {
    private var server: TestServer? = null

    @After
    fun signOut() = runBlocking {
        server?.stop()
        ((RuntimeEnvironment.getApplication() as MainApplication).component as AppComponent).sessionStore().clear()
        io.realm.k0_2.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }
    }

    /** Opened from the settings tab (signed in through the app with the local server's account): each row's title says what it does. */
    @Test
    fun crowdReportSwitchIsStoredAndEnablesTheEnhancedEntry() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val component = app.component as AppComponent
        // No browser with a Custom Tabs service here (Robolectric would answer the bind with no component).
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        server = TestServer()
        logIn()
        waitFor { (component.directorImplProvider.get() as DeviceManager).currentUser() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(MainScreenActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.navigation_settings)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.supportFragmentManager.fragments.filterIsInstance<MainSettingsFragment>().single().binding.privacySettings.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(PrivacySettingsActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(PrivacySettingsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = texts(activity.window.decorView)
        println("Privacy: " + texts.joinToString(" | "))

        // Never set: both switches off, and the enhanced entry disabled while crowd reporting is off.
        val secureWorld = activity.findViewById<SwitchPreferenceView>(R.id.secure_world_switch)!!
        val crowdReport = activity.findViewById<SwitchPreferenceView>(R.id.crowd_report_switch)!!
        val enhanced = activity.findViewById<BasePreferenceView>(R.id.enhanced_crowd_report_settings)!!
        assertEquals("Secure world crowd search", secureWorld.title.toString())
        assertEquals("Crowd report", crowdReport.title.toString())
        assertEquals("Enhanced crowd report settings", enhanced.title.toString())
        assertEquals(activity.getString(R.string.PrivacySettings_EnhancedCrowdReport_Summary), enhanced.summary.toString())
        assertTrue(texts.toString(), texts.containsAll(listOf("Secure world crowd search", "Crowd report", "Enhanced crowd report settings")))
        assertFalse(secureWorld.isChecked)
        assertFalse(crowdReport.isChecked)
        assertFalse(enhanced.isEnabled)

        crowdReport.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(crowdReport.isChecked)
        assertTrue(enhanced.isEnabled)
        assertEquals(true, component.keyValueStorageProvider.get().getBoolean("privacy_crowd_report_enabled"))

        // The toolbar's back arrow closes the screen.
        val toolbar = activity.findViewById<ViewGroup>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<android.widget.ImageButton>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }


    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
