package net.dalnora.app.ui.share

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.component.AppComponent
import app.dalnora.connection.DeviceManager
import app.dalnora.events.ShareEventHandler
import app.model5.DalnoraColorId
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.dalnora.app.ComposeInput.tap
import net.dalnora.app.ComposeInput.texts
import net.dalnora.app.ComposeInput.waitFor
import net.dalnora.app.MainApplication
import net.dalnora.app.TestServer
import net.dalnora.app.logIn
import net.dalnora.app.releaseComposeFrames
import net.dalnora.domain.dalnora.DalnoraId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import shareevents.ShareRevoked

/**
 * Sharing a dalnora, signed in with the local server's account (its dalnora "Keys", 401, shared with Bo, user 8): the
 * sharing screen, opened with the intent of the detail's share entry (DetailMenuClickListener), names the dalnora,
 * lists the user it is shared with as the sync brought the share, stops that share (the dalnora stays, the share-removed
 * update goes out), and makes a code.
 */
@RunWith(RobolectricTestRunner::class)
class SharingActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val director get() = (app.component as AppComponent).directorImplProvider.get() as DeviceManager
    private lateinit var server: TestServer
    private var controller: ActivityController<Activity>? = null

    @Before
    fun start() {
        server = TestServer()
        logIn()
        waitFor { director.shares.isNotEmpty() }
    }

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        server.stop()
        runBlocking { (app.component as AppComponent).sessionStore().clear() }
        io.realm.k0_2.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }
    }

    @Test
    fun theSharedUserIsListedAndTheShareStopped() {
        // The share-removed updates, as their receivers collect them.
        val updates = CopyOnWriteArrayList<Any>()
        val handler = (app.component as AppComponent).shareEventInteractorProvider.get() as ShareEventHandler
        val receiver = CoroutineScope(Dispatchers.Unconfined).launch { handler.resultFlow.collect { updates += it } }
        openSharing()
        val shown = step { "Bo" in it }
        assertTrue(shown.toString(), "Keys" in shown && "Bo" in shown)

        tap("Stop sharing")
        assertFalse(step { "Bo" !in it }.toString(), "Bo" in texts())
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("DELETE /v2/user/7/share/301 ") })
        // Keys is the user's own: only its share is gone, the dalnora stays.
        assertTrue(director.dalnoraRepository.getDalnora(401L) != null)
        // The update names Keys with its colour; Bo was the invitee, not the user, so it is no notice of the user's.
        waitFor { updates.isNotEmpty() }
        receiver.cancel()
        val update = updates.single() as ShareRevoked
        assertEquals(listOf(false, "Keys", DalnoraColorId(1L)), listOf(update.shouldNotify, update.itemName, update.image?.id))
    }

    @Test
    fun sharingADalnoraMakesACode() {
        openSharing()
        tap("Sharing share")
        val code = Regex("\\d{6}")
        val shown = step { texts -> texts.any { code.matches(it) } }
        assertTrue(shown.toString(), shown.any { code.matches(it) })
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("POST /v2/user/7/share/code ") && it.contains("401") })
    }

    /** A code the server can't make shows the error, and the share button stays for another try. */
    @Test
    fun aRefusedCodeShowsTheError() {
        openSharing()
        server.status = 500
        tap("Sharing share")
        val shown = step { "Error" in it }
        assertTrue(shown.toString(), "Error" in shown && "Sharing share" in shown)
    }

    /** The sharing screen of "Keys" as the detail's share entry opens it. */
    private fun openSharing() {
        // The class is internal to the app's module: reached by name.
        @Suppress("UNCHECKED_CAST")
        val sharing = Class.forName("net.dalnora.app.ui.share.SharingActivity") as Class<Activity>
        releaseComposeFrames()
        // The code's progress indicator never ends: frames are stepped.
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(sharing, Intent(app, sharing).putExtra("item_id", DalnoraId(401L))).setup()
        step { "Keys" in it }
    }

    private fun step(done: (List<String>) -> Boolean): List<String> {
        var n = 0
        while (!done(texts()) && n++ < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return texts()
    }
}
