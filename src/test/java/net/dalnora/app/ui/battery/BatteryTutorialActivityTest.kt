package net.dalnora.app.ui.battery

import net.dalnora.app.signIn
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.ui.enums.ActivityOpenedFrom
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class BatteryTutorialActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication


    @Test
    fun aDalnoraThatIsNotStoredClosesTheTutorial() {
        signIn()
        // Built as BatteryTutorialActivity.createIntent builds it (from the low-battery notification's button).
        val cls = Class.forName("net.dalnora.app.ui.battery.BatteryTutorialActivity") as Class<Activity>
        val intent = Intent(app, cls)
            .putExtra("extra_dalnora_id", DalnoraId(7L))
            .putExtra("openedFrom", ActivityOpenedFrom.NotificationButton as Parcelable?)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Signed in, but DalnoraId(7) is not stored: no battery steps to show, so the screen closes
        // (and does not send the user anywhere else).
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
