package net.dalnora.app.ui.outofrangealerts

import net.dalnora.app.signIn
import android.content.Intent
import android.os.Looper
import android.view.View
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.domain.device.DeviceId
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import net.dalnora.domain.dalnora.DalnoraId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.dalnora.connection.Dalnora
import app.dalnora.entity.DalnoraSettings
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OutOfRangeAlertsActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication


    /** Opened as the dalnora detail's out-of-range menu item opens it (DetailMenuClickListener 4). */
    private fun open(): OutOfRangeAlertsActivity {
        signIn()
        // No Chrome here: the custom-tabs bind is refused, as on a phone without it.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // The keep-alive service binds by its component, as on a phone (Robolectric names none unless told).
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, net.dalnora.app.keepalive.KeepAliveService::class.java), android.os.Binder(),
        )
        val intent = Intent(app, OutOfRangeAlertsActivity::class.java).putExtra("dalnora_id", DalnoraId(7L))
        val activity = Robolectric.buildActivity(OutOfRangeAlertsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun withoutBluetoothPermissionTheCardIsHiddenAndAnUnknownDalnoraClosesTheScreen() {
        val activity = open()
        // DalnoraId(7) is not stored here: the load gives no details, and the screen closes.
        assertTrue(activity.isFinishing)
        val binding = activity.getBinding()
        assertEquals(View.GONE, binding.permissionWrapper.visibility)
        // No dalnora details loaded: the alerts count as on, so the switch stays usable.
        assertTrue(activity.getViewModel().isOutOfRangeEnabled())
        assertTrue(binding.switchPreference.isEnabled)
    }

    @Test
    fun missingBackgroundLocationShowsItsPermissionCard() {
        shadowOf(app).grantPermissions(
            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
            "android.permission.POST_NOTIFICATIONS",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
        )
        val activity = open()
        val binding = activity.getBinding()
        assertEquals(View.VISIBLE, binding.permissionWrapper.visibility)
        assertEquals(app.getString(R.string.AddDalnora_BackgroundLocation_Title_V5), binding.footerText.text.toString())
        assertEquals(View.VISIBLE, binding.permissionAllowBtn.visibility)
    }
}
