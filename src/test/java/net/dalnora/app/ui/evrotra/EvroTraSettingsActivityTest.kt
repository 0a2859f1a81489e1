package net.dalnora.app.ui.evrotra

import net.dalnora.app.signIn
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.ui.cydavex.EvroTraViewModel
import app.user.UserId
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import app.dalnora.connection.Dalnora
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class EvroTraSettingsActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication


    @Test
    fun signedInOpensForTheDalnora() {
        signIn()
        // The id travels under "dalnora_id" (extras.chipoloIdExtra).
        val cls = Class.forName("net.dalnora.app.ui.evrotra.EvroTraSettingsActivity") as Class<Activity>
        val intent = Intent(app, cls).putExtra("dalnora_id", DalnoraId(7L))
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        // The view model is the one Hilt's factory built for the screen.
        assertNotNull(ViewModelProvider(activity as ViewModelStoreOwner)[EvroTraViewModel::class.java].state)
    }


}
