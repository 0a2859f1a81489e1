package net.dalnora.app.ui.assistant

import net.dalnora.app.shownTexts
import net.dalnora.app.signIn
import android.Manifest
import android.bluetooth.BluetoothManager
import android.location.LocationManager
import android.os.Looper
import android.os.PowerManager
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The connection assistant, opened as the program's AssistantIntents builds it, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class AssistantActivityTest {
    @Test
    fun connectionAssistantAsksForTheMissingLocationPermission() {
        signIn()
        val intent = AssistantIntents.createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AssistantActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        val texts = shownTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.assistant_title)))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.AddDalnora_ForegroundLocationPermissions_Title)))
    }

    /**
     * Every row of the connection assistant done but the nearby-devices (Bluetooth) permission, Bluetooth itself on:
     * Continue stays disabled; once that permission is granted and the screen resumes, Continue is enabled.
     */
    @Test
    fun connectionAssistantHoldsContinueUntilTheBluetoothPermission() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.POST_NOTIFICATIONS,
        )
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        // With the location permissions the app binds its keep-alive service.
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, net.dalnora.app.keepalive.KeepAliveService::class.java), android.os.Binder(),
        )
        val controller = Robolectric.buildActivity(AssistantActivity::class.java, AssistantIntents.createIntent(app)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val continueButton = controller.get().findViewById<View>(R.id.continueButton)!!
        assertFalse(continueButton.isEnabled)

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(continueButton.isEnabled)
    }
}
