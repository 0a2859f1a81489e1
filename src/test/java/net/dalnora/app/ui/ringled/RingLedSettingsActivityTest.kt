package net.dalnora.app.ui.ringled

import net.dalnora.app.signIn
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import app.viewmodel4.RingLedLoadedState
import app.viewmodel4.ScreenViewModel
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.ui.onboarding.OnboardingActivity
import net.dalnora.domain.dalnora.DalnoraId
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
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class RingLedSettingsActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication


    /** As the dalnora actions start it (DispatchActionUnbuiltKinds, RingLed): the id under "dalnora_id". */
    private fun open(): Activity {
        val cls = Class.forName("net.dalnora.app.ui.ringled.RingLedSettingsActivity") as Class<Activity>
        val intent = Intent(app, cls).putExtra("dalnora_id", DalnoraId(7L))
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun signedInOpensForTheDalnoraAndWaitsForItsDetails() {
        signIn()
        val activity = open()
        assertFalse(activity.isFinishing)
        // The screen's view model comes from Hilt's factory; DalnoraId(7) is not stored, so no loaded state yet.
        val viewModel = ViewModelProvider(activity as ViewModelStoreOwner)[ScreenViewModel::class.java]
        assertTrue(viewModel.getState().value !is RingLedLoadedState)
    }

    @Test
    fun signedOutIsSentToOnboarding() {
        signIn(null)
        val activity = open()
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        // No account was seen on this fresh start, so onboarding is not told the session expired.
        assertFalse(next.getBooleanExtra("extra_expired", true))
    }
}
