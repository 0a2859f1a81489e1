package app.sharecode

import net.dalnora.app.shownTexts
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.signIn
import net.dalnora.app.ui.sharecode.ShareCodeActivity
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.dalnora.DalnoraId
import app.dalnora.connection.Dalnora
import net.dalnora.domain.share.ShareCode
import app.component.AppComponent
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A new share code, shown as the sharing screen opens it (ShareCodeNavigation kind 0), then shared. */
@RunWith(RobolectricTestRunner::class)
class ShowNewShareCodeFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun signOut() = runBlocking { (app.component as AppComponent).sessionStore().clear() }

    @Test
    fun showsTheNewCodeAndSharesIt() {
        signIn()
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val code = ShareCode("AB12CD", Date(System.currentTimeMillis() + 90 * 60_000L))
        val intent = Intent(app, ShareCodeActivity::class.java)
            .putExtra("intent_action", ShareCodeActivity.ShareCodeIntentAction.SHOW_NEW as Parcelable)
            .putExtra("share_code", code)
            .putExtra("item_id", DeviceId(11L))
        val activity = Robolectric.buildActivity(ShareCodeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.share_code_fragment_container) as ShowNewShareCodeFragment
        val texts = shownTexts(activity.window.decorView)
        println("New share code: " + texts.joinToString(" | "))
        assertEquals("AB12CD", fragment.binding.shareCodeView.shareCode)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.Sharing_Device)))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.share_code_expiration_format, "1")))

        // Share: the code's link is opened, then the done screen says it was shared.
        fragment.binding.shareWith.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertTrue(opened?.dataString.orEmpty(), opened?.dataString.orEmpty().endsWith("AB12CD"))
        val done = activity.supportFragmentManager.findFragmentById(R.id.share_code_fragment_container)
        assertTrue(done.toString(), done is ShareCodeDoneFragment)
        val doneTexts = shownTexts(activity.window.decorView)
        assertTrue(doneTexts.toString(), doneTexts.contains(activity.getString(R.string.Guide_CodeShared_Device_Description)))

        // Done closes the flow.
        (done as ShareCodeDoneFragment).binding.done.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /** A dalnora's code: its name, from the loaded details, heads the screen (a device gets fixed texts). */
    @Test
    fun dalnoraCodeShowsTheDalnorasName() {
        signIn()
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val manager = (app.component as AppComponent).directorImplProvider.get()
        manager.dalnoraRepository.addItem(Dalnora(21L).apply { name = "Keys" })
        manager.deviceUpdater.onModelReloaded()
        val intent = Intent(app, ShareCodeActivity::class.java)
            .putExtra("intent_action", ShareCodeActivity.ShareCodeIntentAction.SHOW_NEW as Parcelable)
            .putExtra("share_code", ShareCode("ZX98YW"))
            .putExtra("item_id", DalnoraId(21L))
        val activity = Robolectric.buildActivity(ShareCodeActivity::class.java, intent).setup().get()
        val header = activity.getString(R.string.Sharing_Item_Format, "Keys")
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (shownTexts(activity.window.decorView).contains(header)) return@repeat; Thread.sleep(20) }
        val texts = shownTexts(activity.window.decorView)
        println("Dalnora share code: " + texts.joinToString(" | "))
        assertTrue(texts.toString(), texts.contains(header))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.Sharing_Item_Description_Format, "Keys")))
    }
}
