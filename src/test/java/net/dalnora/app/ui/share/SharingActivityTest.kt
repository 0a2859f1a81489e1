package net.dalnora.app.ui.share

import android.app.Activity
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
import app.dalnora.entity.DalnoraSettings
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.TestServer
import net.dalnora.app.releaseComposeFrames
import net.dalnora.app.signIn
import net.dalnora.domain.dalnora.DalnoraId
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** Sharing a dalnora: its sharing screen (opened with the intent of the detail's share entry) names it and makes a code. */
@RunWith(RobolectricTestRunner::class)
class SharingActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private lateinit var server: TestServer
    private var controller: ActivityController<Activity>? = null

    @Before
    fun start() {
        server = TestServer()
        signIn()
    }

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        server.stop()
        runBlocking { (app.component as AppComponent).sessionStore().clear() }
    }

    @Test
    fun sharingADalnoraShowsItsNameAndMakesACode() {
        server.body = """{"share_code":{"code":"K7Q2ZP","expires_at":1893456000000}}"""
        val root = openSharing()
        assertTrue(texts(root).toString(), "Keys" in texts(root))

        click(root, "Sharing share")
        val shown = step(root) { "K7Q2ZP" in it }
        assertTrue(shown.toString(), "K7Q2ZP" in shown)
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("POST /v2/user/7/share/code ") && it.contains("21") })
    }

    /** A code the server can't make shows the error, and the share button stays for another try. */
    @Test
    fun aRefusedCodeShowsTheError() {
        server.status = 500
        val root = openSharing()
        click(root, "Sharing share")
        val shown = step(root) { "Error" in it }
        assertTrue(shown.toString(), "Error" in shown && "Sharing share" in shown)
    }

    /** Signed in with the dalnora "Keys" (id 21); its sharing screen as the detail's share entry opens it (DetailMenuClickListener). */
    private fun openSharing(): View {
        val manager = (app.component as AppComponent).directorImplProvider.get()
        manager.dalnoraRepository.addItem(Dalnora(21L).apply { name = "Keys"; firmwareVersion = DalnoraSettings(5, 0, 0) })
        manager.deviceUpdater.onModelReloaded()
        // The class is internal to the app's module: reached by name.
        @Suppress("UNCHECKED_CAST")
        val sharing = Class.forName("net.dalnora.app.ui.share.SharingActivity") as Class<Activity>
        releaseComposeFrames()
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(sharing, Intent(app, sharing).putExtra("item_id", DalnoraId(21L))).setup()
        val root = controller!!.get().window.decorView
        step(root) { "Keys" in it }
        return root
    }

    private fun step(root: View, maxSteps: Int = 100, done: (List<String>) -> Boolean): List<String> {
        var n = 0
        while (!done(texts(root)) && n++ < maxSteps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return texts(root)
    }

    private fun click(root: View, text: String) {
        val node = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> =
        nodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
