package net.dalnora.app.ui.selfie

import net.dalnora.app.signIn
import net.dalnora.app.shownTexts
import androidx.fragment.app.DialogFragment
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.hardware.Camera
import android.content.ContentUris
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast
import app.selfie.SelteZoFragment
import app.dalnora.detail.DalnoraDetailFragment
import org.robolectric.annotation.Config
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
import org.junit.Assert.assertEquals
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

    /** A KeysInReach test empties the storage; the other test signs out, so the next one starts signed out. */
    @After
    fun stop() = keys?.stop() ?: signIn(null)

    /**
     * Opened from the detail of the user's dalnora "Keys" in reach (the tracker stand-in), whose selfie row shows: the
     * screen shows the intro while the dalnora is in selfie mode; its "start camera" shows the camera, whose shutter is
     * the dalnora's button (a press takes a photo); once the dalnora is out of reach, the "connection lost" dialog shows,
     * and the detail's selfie row answers that the dalnora is disconnected.
     */
    @Test
    // A tall screen lays out every row of the items tab.
    @Config(qualifiers = "h2000dp")
    fun selfieScreenFollowsTheConnectionAndTheButtonTakesAPhoto() {
        val keys = KeysInReach().also { keys = it }
        shadowOf(keys.app).grantPermissions(android.Manifest.permission.CAMERA)
        keys.openKeysDetail()
        val detail = keys.screen.supportFragmentManager.fragments.filterIsInstance<DalnoraDetailFragment>().single()
        val selfieRow = detail.requireView().findViewById<View>(R.id.takeSelfieItem)!!
        assertEquals(View.VISIBLE, selfieRow.visibility)
        generateSequence { shadowOf(keys.screen).nextStartedActivity }.lastOrNull()
        selfieRow.performClick()
        val intent = shadowOf(keys.screen).nextStartedActivity
        assertEquals(SelfieActivity::class.java.name, intent?.component?.className)
        val activity = Robolectric.buildActivity(SelfieActivity::class.java, intent).setup().get()
        val fragments = activity.supportFragmentManager
        keys.step { keys.tracker.selfieMode && fragments.fragments.any { it is SelfieIntroFragment } }
        assertTrue(fragments.fragments.any { it is SelfieIntroFragment })
        // While the screen shows, the dalnora's button takes photos (its selfie mode).
        assertTrue(keys.tracker.selfieMode)

        activity.findViewById<View>(R.id.startCamera)!!.performClick()
        keys.step { fragments.fragments.any { it is SelteZoFragment } }
        val camera = fragments.fragments.filterIsInstance<SelteZoFragment>().single()
        // The phone's front camera (Robolectric's camera) and the preview's surface, which Robolectric does not make.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val preview = (camera.requireView() as ViewGroup).getChildAt(0) as SurfaceView
        shadowOf(preview).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(preview.holder) }

        // The gallery (MediaStore) takes the photo's row and bytes.
        val gallery = shadowOf(keys.app.contentResolver)
        gallery.setNextDatabaseIdForInserts(0)
        gallery.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), ByteArrayOutputStream())
        keys.tracker.pressButton()
        keys.step { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.Camera_PhotoSavedConfirmation), ShadowToast.getTextOfLatestToast())
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.insertStatements.last().uri)

        // Out of reach, the dalnora's connection is lost: the screen says so.
        keys.tracker.goAway()
        keys.step { fragments.findFragmentByTag("no_connection_dialog") != null }
        val dialog = (fragments.findFragmentByTag("no_connection_dialog") as DialogFragment).requireDialog()
        assertTrue(dialog.isShowing)
        assertTrue(activity.getString(R.string.Camera_ConnectionLostTitle) in shownTexts(dialog.window!!.decorView))
        selfieRow.performClick()
        keys.step { keys.screen.supportFragmentManager.findFragmentByTag("dalnora_disconnected") != null }
        assertTrue(keys.screen.supportFragmentManager.findFragmentByTag("dalnora_disconnected") != null)
    }
}
