package receivers

import android.content.Intent
import android.os.PowerManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceIdleReceiverTest {
    /** The app's start registers the idle-mode receiver: the system's idle-mode broadcasts (deep and light) reach it. */
    @Test
    fun startRegistersItForIdleModeChanges() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        for (action in listOf(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED, "android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED")) {
            assertEquals(action, 1, app.getReceiversForIntent(Intent(action)).count { it is DeviceIdleReceiver })
        }
    }
}
