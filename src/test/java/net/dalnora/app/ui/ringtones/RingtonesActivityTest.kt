package net.dalnora.app.ui.ringtones

import net.dalnora.app.signIn
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class RingtonesActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication


    /** As the dalnora detail's ringtone item starts it (DetailMenuClickListener 7): the id under "extra_dalnora_id". */
    private fun open(): Activity {
        val cls = Class.forName("net.dalnora.app.ui.ringtones.RingtonesActivity") as Class<Activity>
        val intent = Intent(app, cls).putExtra("extra_dalnora_id", DalnoraId(7L))
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun signedInShowsTheRingtoneListOfTheDalnora() {
        signIn()
        val activity = open() as FragmentActivity
        assertFalse(activity.isFinishing)
        // The list fragment is added once, tagged with its class name, and given the id under "dalnora-id".
        val fragment = activity.supportFragmentManager.findFragmentByTag("app.jobs.RingtoneListFragment")
        assertNotNull(fragment)
        assertTrue(fragment!!.isAdded)
        assertEquals(DalnoraId(7L), fragment.requireArguments().getParcelable<DalnoraId>("dalnora-id"))
    }
}
