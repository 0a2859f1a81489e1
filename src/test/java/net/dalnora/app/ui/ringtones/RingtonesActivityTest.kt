package net.dalnora.app.ui.ringtones

import net.dalnora.app.signIn
import net.dalnora.app.KeysInReach
import net.dalnora.app.R
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.After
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class RingtonesActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private var keys: KeysInReach? = null

    /** The stored session outlives the test's application in the in-memory Realm: it is removed for the next test. */
    @After
    fun stop() {
        keys?.stop()
        runBlocking { (app.component as AppComponent).sessionStore().clear() }
    }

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

    /**
     * The user's dalnora "Keys" in reach (the tracker stand-in): its detail's Choose ringtone opens this screen, whose list
     * lays out a row for each ringtone; a tap on a row previews that ringtone (its row shows the playing preview).
     */
    @Test
    // A tall screen lays out every row of the items tab (the user's phones come first).
    @Config(qualifiers = "h2000dp")
    fun chooseRingtoneFromTheDetailShowsTheRowsAndATapPreviewsOne() {
        val keys = KeysInReach().also { keys = it }
        keys.openKeysDetail()
        val choose = keys.screen.findViewById<View>(R.id.chooseRingtoneItem)!!
        assertTrue(choose.isShown)
        choose.performClick()
        val intent = shadowOf(keys.screen).nextStartedActivity
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list)!!
        keys.step { list.childCount > 0 }
        assertTrue("rows laid out: ${list.childCount}", list.childCount > 0)

        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // The first row's part, as laid out now (the list binds its rows again on each change).
        fun first(id: Int) = list.getChildAt(0).findViewById<View>(id)!!
        first(R.id.clickableView).performClick()
        keys.step { first(R.id.previewAnimation).isShown }
        assertTrue(first(R.id.previewAnimation).isShown)
        assertTrue(first(R.id.setButton).isShown)
    }
}
