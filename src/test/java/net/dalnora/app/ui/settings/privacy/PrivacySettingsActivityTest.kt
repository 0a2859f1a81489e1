package net.dalnora.app.ui.settings.privacy

import net.dalnora.app.signIn
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.ui.customviews.preference.SwitchPreferenceView
import net.dalnora.domain.device.DeviceId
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
    @Test
    fun crowdReportSwitchIsStoredAndEnablesTheEnhancedEntry() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val component = app.component as AppComponent
        signIn()
        // No browser with a Custom Tabs service here (Robolectric would answer the bind with no component).
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")

        val intent = Intent(app, PrivacySettingsActivity::class.java).putExtra("extra_enter_transition", 1)
        val activity = Robolectric.buildActivity(PrivacySettingsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Privacy: " + texts(activity.window.decorView).joinToString(" | "))

        // Never set: both switches off, and the enhanced entry disabled while crowd reporting is off.
        val crowdReport = activity.findViewById<SwitchPreferenceView>(R.id.crowd_report_switch)!!
        val enhanced = activity.findViewById<View>(R.id.enhanced_crowd_report_settings)!!
        assertFalse(activity.findViewById<SwitchPreferenceView>(R.id.secure_world_switch)!!.isChecked)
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
