package net.dalnora.app.ui.selfie

import net.dalnora.app.signIn
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.selfie.SelteZoFragment
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.dalnora.DalnoraId
import app.ui.viewmodel.SelfieIntroFragment
import net.dalnora.app.KeysInReach
import net.dalnora.app.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The selfie screen of a signed-in user with the camera permission, opened from the Dalnora's detail menu. */
@RunWith(RobolectricTestRunner::class)
class SelfieActivityTest {
    @Test
    fun opensTheCameraForTheDalnora() {
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        // As the Dalnora's detail menu opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), SelfieActivity::class.java).putExtra("dalnora_id", DalnoraId(3L))
        val activity = Robolectric.buildActivity(SelfieActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        // The connection dialog's close hands over to the camera screen (no camera here: tested up to it).
        activity.supportFragmentManager.setFragmentResult("no_connection_dialog", Bundle())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is SelteZoFragment })
    }


    private var keys: KeysInReach? = null

    @After
    fun stop() = keys?.stop() ?: Unit

    /**
     * Opened for the user's dalnora "Keys" in reach (the tracker stand-in) as its detail menu opens it: the screen shows
     * the intro, and the dalnora is in selfie mode.
     */
    @Test
    fun connectedDalnoraShowsTheIntroInSelfieMode() {
        val keys = KeysInReach().also { keys = it }
        shadowOf(keys.app).grantPermissions(android.Manifest.permission.CAMERA)
        val intent = Intent(keys.app, SelfieActivity::class.java).putExtra("dalnora_id", DalnoraId(401L))
        val activity = Robolectric.buildActivity(SelfieActivity::class.java, intent).setup().get()
        keys.step { keys.tracker.selfieMode && activity.supportFragmentManager.fragments.any { it is SelfieIntroFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is SelfieIntroFragment })
        // While the screen shows, the dalnora's button takes photos (its selfie mode).
        assertTrue(keys.tracker.selfieMode)
    }
}
