package net.dalnora.app.ui.firmwareupdate

import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.component.AppComponent
import app.dalnora.detail.DalnoraDetailFragment
import net.dalnora.app.KeysInReach
import app.dalnora.connection.Dalnora
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.TestServer
import net.dalnora.app.releaseComposeFrames
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.app.ui.settings.customize.dalnora.CustomizeDalnoraActivity
import net.dalnora.app.signIn
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateActivityTest {

    /** The stored session outlives the test's application in the in-memory Realm: it is removed for the next test. */
    @After
    fun signOut() = runBlocking {
        ((RuntimeEnvironment.getApplication() as MainApplication).component as AppComponent).sessionStore().clear()
    }

    private var keys: KeysInReach? = null

    @After
    fun stop() = keys?.stop() ?: Unit

    /**
     * The user's dalnora "Keys" in reach (the tracker stand-in): its detail's settings entry opens the settings, whose
     * firmware row opens the program's firmware screen (its intent as ClickHandler 0 builds it): the dalnora's
     * information with Update and How to; How to shows the guide page, whose Continue returns; Update asks to confirm,
     * and the confirmed update of the connected dalnora starts and ends in the update's error, as no firmware image is
     * to be had (FirmwareRepository's GeneralError).
     */
    @Test
    // A tall screen lays out every row of the items tab (the user's phones come first).
    @Config(qualifiers = "h2000dp")
    fun firmwareUpdateFromTheDetailStartsAndEndsInItsError() {
        val keys = KeysInReach().also { keys = it }
        keys.openKeysDetail()
        val detail = keys.screen.supportFragmentManager.fragments.filterIsInstance<DalnoraDetailFragment>().single()
        detail.requireView().findViewById<View>(R.id.settingsItem)!!.performClick()
        val settings = Robolectric.buildActivity(CustomizeDalnoraActivity::class.java, shadowOf(keys.screen).nextStartedActivity)
            .setup().get()
        keys.step { settings.findViewById<View>(R.id.firmwareUpdate) != null }
        // The row shows only while an update is available (no server answer names one here); its listener is the program's.
        settings.findViewById<View>(R.id.firmwareUpdate)!!.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        // The loading indicator animates forever: frames come only as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        releaseComposeFrames()
        val activity = Robolectric.buildActivity(FirmwareUpdateActivity::class.java, intent).setup().get()
        val window = activity.window.decorView
        waitFor(window, "Keys")
        println("Firmware screen: " + shownTexts(window).joinToString(" | "))
        assertTrue(shownTexts(window).containsAll(listOf("Update", "How to", "Back")))
        // The dalnora's name, then its product's name, not the dalnora's name again.
        val names = shownTexts(window).filter { it == "Keys" || it.startsWith("Dalnora") }
        assertEquals(2, names.size)
        assertEquals("Keys", names[0])
        assertFalse(names[1] == "Keys")

        tap(window, "How to")
        waitFor(window, "Beginners guide firmware update")
        tap(window, "CONTINUE")
        waitFor(window, "Update")

        tap(window, "Update")
        waitFor(null, "Firmware upgrade available")
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Update")
        waitFor(window, "Firmware update error description 1")
        println("Update screen: " + shownTexts(window).joinToString(" | "))
        assertTrue(shownTexts(window).contains("Done"))
        assertFalse(shownTexts(window).contains("Firmware upgrade in progress status"))
        // Still connected: the update ended for want of an image, not for a lost link.
        assertTrue(keys.director.dalnoraRepository.getDalnora(401L)!!.isConnected)
    }

    /** An id of no dalnora of the user: the screen shows its error, whose Dismiss closes the screen. */
    @Test
    fun anUnknownDalnoraShowsTheErrorAndItsDismissCloses() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        signIn()
        val intent = Intent(app, FirmwareUpdateActivity::class.java).putExtra("extra_dalnora_id", DalnoraId(99L))
        ShadowChoreographer.setPaused(true)
        releaseComposeFrames()
        val activity = Robolectric.buildActivity(FirmwareUpdateActivity::class.java, intent).setup().get()
        waitFor(null, "Firmware update error description 1")
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Dismiss")
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (activity.isFinishing) return@repeat
        }
        assertTrue(activity.isFinishing)
    }

    /** Steps the clock until [text] shows in [view] (null: the latest dialog); fails with what shows. */
    private fun waitFor(view: View?, text: String) {
        var texts = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = shownTexts(view ?: ShadowDialog.getLatestDialog()?.window?.decorView ?: return@repeat)
            if (text in texts) return
        }
        throw AssertionError("$text not in $texts")
    }

    private fun tap(view: View, text: String) {
        val node = nodes(view).firstOrNull { text in texts(it) } ?: throw AssertionError("$text not in ${shownTexts(view)} " +
            nodes(view).map { it.config.getOrNull(SemanticsProperties.ContentDescription) })
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun shownTexts(view: View): List<String> = nodes(view).flatMap { texts(it) }
}
