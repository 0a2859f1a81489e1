package net.dalnora.app.ui.firmwareupdate

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.component.AppComponent
import app.dalnora.connection.Dalnora
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.signIn
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateActivityTest {

    /** The stored session outlives the test's application in the in-memory Realm: it is removed for the next test. */
    @After
    fun signOut() = runBlocking {
        ((RuntimeEnvironment.getApplication() as MainApplication).component as AppComponent).sessionStore().clear()
    }

    @Test
    fun showsTheFirmwareOfTheDalnoraWithItsUpdateButton() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        signIn()
        // A dalnora of the user, as a reload of the model stores it and tells the lists.
        val manager = (app.component as AppComponent).directorImplProvider.get()
        manager.dalnoraRepository.addItem(Dalnora(7L).apply {
            name = "Keys"
            productId = DalnoraProductId.POP
        })
        manager.deviceUpdater.onModelReloaded()
        // As the customize screen starts it (ClickHandler 0): the id under "extra_dalnora_id".
        val intent = Intent(app, FirmwareUpdateActivity::class.java).putExtra("extra_dalnora_id", DalnoraId(7L))
        // The loading indicator animates forever: frames come only as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FirmwareUpdateActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = shownTexts(activity.window.decorView)
            if ("Keys" in texts) return@repeat
        }
        println("Firmware screen: " + texts.joinToString(" | "))
        assertTrue(texts.contains("Keys"))
        // The second line is the product's name.
        assertTrue(texts.contains("Dalnora pop"))
        assertTrue(texts.contains("Update"))
    }

    /** An id of no dalnora of the user: the information screen shows its error and "Back", not an endless spinner. */
    @Test
    fun anUnknownDalnoraShowsTheError() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        signIn()
        val intent = Intent(app, FirmwareUpdateActivity::class.java).putExtra("extra_dalnora_id", DalnoraId(99L))
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FirmwareUpdateActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = shownTexts(activity.window.decorView)
            if ("Firmware update error description 1" in texts) return@repeat
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("Firmware update error description 1", "Back")))
    }

    @Test
    fun updateOfADalnoraNotInRangeEndsInTheErrorScreen() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        signIn()
        // The dalnora is the user's but not connected: no tracker is in reach here.
        val manager = (app.component as AppComponent).directorImplProvider.get()
        manager.dalnoraRepository.addItem(Dalnora(7L).apply { name = "Keys" })
        manager.deviceUpdater.onModelReloaded()
        val intent = Intent(app, FirmwareUpdateActivity::class.java).putExtra("extra_dalnora_id", DalnoraId(7L))
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FirmwareUpdateActivity::class.java, intent).setup().get()
        var update: SemanticsNode? = null
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            update = nodes(activity.window.decorView).firstOrNull { "Update" in texts(it) }
            if (update != null) return@repeat
        }
        // The user taps Update, as on the info screen.
        update!!.config[SemanticsActions.OnClick].action!!.invoke()
        var texts = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = shownTexts(activity.window.decorView)
            if ("Firmware update error description 1" in texts) return@repeat
        }
        println("Update screen: " + texts.joinToString(" | "))
        assertTrue(texts.contains("Firmware update error description 1"))
        assertTrue(texts.contains("Done"))
        assertFalse(texts.contains("Firmware upgrade in progress status"))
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
