package net.dalnora.app.ui.share

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.component.AppComponent
import app.dalnora.connection.DeviceManager
import app.dalnora.connection.Share
import com.google.firebase.messaging.RemoteMessage
import app.dalnora.events.ShareEventHandler
import app.model5.DalnoraColorId
import app.ralrinex.RalriNexController
import app.ralrinex.Ringing
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.dalnora.app.ComposeInput.tap
import net.dalnora.app.ComposeInput.texts
import net.dalnora.app.ComposeInput.waitFor
import net.dalnora.app.fcm.DalnoraFcmListenerService
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.TestServer
import net.dalnora.app.logIn
import net.dalnora.app.releaseComposeFrames
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.app.ui.sharecode.ShareCodeActivity
import net.dalnora.domain.share.ShareCode
import app.sharecode.ShowNewShareCodeFragment
import org.greenrobot.eventbus.EventBus
import sync.SyncQueueProcessor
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import shareevents.ShareRevoked

/**
 * Sharing a dalnora, signed in with the local server's account (its dalnora "Keys", 401, shared with Bo, user 8): the
 * sharing screen, opened with the intent of the detail's share entry (DetailMenuClickListener), names the dalnora,
 * lists the user it is shared with as the sync brought the share, stops that share (the dalnora stays, the share-removed
 * update goes out), and makes a code, which the new-code screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class SharingActivityTest {
    companion object {
        /** Errors thrown on the main looper (the screens' coroutines hand them to the uncaught handler). */
        val uncaught = mutableListOf<Throwable>()
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e } }
    }

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val director get() = (app.component as AppComponent).directorImplProvider.get() as DeviceManager
    private lateinit var server: TestServer
    private var controller: ActivityController<Activity>? = null

    @Before
    fun start() {
        uncaught.clear()
        server = TestServer()
        logIn()
        waitFor { director.shares.isNotEmpty() }
    }

    @After
    fun stop() {
        // One app runs on a phone: the next test's app posts on the same default bus, which this app's share updates
        // would answer too.
        EventBus.getDefault().unregister((app.component as AppComponent).shareEventInteractorProvider.get())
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
        assertTrue(shown.toString(), "KEYS" in shown && "Bo" in shown)

        // Bo's row's remove icon: Cancel keeps the share; then the confirmation's Remove; nothing is removed before it.
        tap("Remove")
        assertTrue(step { "Confirmation" in it }.toString(), "Sharing remove" in texts() && "Bo" in texts())
        tap("CANCEL")
        assertTrue(step { "Confirmation" !in it }.toString(), "Confirmation" !in texts() && "Bo" in texts())
        tap("Remove")
        step { "Confirmation" in it }
        assertFalse(server.requests.any { it.startsWith("DELETE /v2/user/7/share/301 ") })
        tap("REMOVE")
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
        val code = makeCode()
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("POST /v2/user/7/share/code ") && it.contains("401") })
        // The new-code screen, as the sharing screen opened it, shows the code.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val screen = Robolectric.buildActivity(ShareCodeActivity::class.java, newCodeScreen).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.get().supportFragmentManager.findFragmentById(R.id.share_code_fragment_container) as ShowNewShareCodeFragment
        assertEquals(code, fragment.binding.shareCodeView.shareCode)
        screen.pause().stop().destroy()
    }

    /**
     * Bo accepts the code of Wallet on his phone; the server's sync push has this phone sync, which shows the share
     * accepted: a share of the user's own dalnora, in the related form with its owner's name, once.
     */
    @Test
    fun aCodeBoAcceptsIsNotifiedAtTheNextSync() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openSharing(402L, "Wallet")
        server.otherPhone("bo@example.com", "secret2", "POST", "user/{user}/share/code/${makeCode(turnOff = true)}/accept")
        syncPush()
        waitFor(20) { notices("Wallet").isNotEmpty() }
        assertEquals(listOf(app.getString(R.string.Notification_Share_RelatedAccepted_Format, "Ana", "Wallet")), notices("Wallet"))
    }

    /**
     * Bo leaves the share of Keys and accepts the user's new code of Wallet on his phone, before the next sync: that sync
     * applies both, and Wallet's sharing screen lists Bo.
     */
    @Test
    fun aStopAndAnAcceptanceInOneSyncAreBothApplied() {
        openSharing(402L, "Wallet")
        val loads = loads()
        val code = makeCode(turnOff = true)
        // The sync the code starts (Wallet sent, the state read) is over before Bo's phone acts.
        val sync = (app.component as AppComponent).networkSyncProvider.get() as SyncQueueProcessor
        waitFor(20) { loads() > loads && sync.isDone }
        val start = server.requests.size
        server.otherPhone("bo@example.com", "secret2", "DELETE", "user/{user}/share/301")
        server.otherPhone("bo@example.com", "secret2", "POST", "user/{user}/share/code/$code/accept")
        // No sync ran meanwhile: the next one brings the stopped share and the new one together.
        assertTrue(server.requests.drop(start).toString(), server.requests.drop(start).none { it.startsWith("GET /v2/user/7/state ") })
        syncPush()
        // The sync's shares reach the app, then the screen.
        waitFor(20) { director.shares.values.any { (it as Share).item?.itemId == 402L } }
        val shown = step { "Bo" in it }
        assertTrue(shown.toString(), "Bo" in shown)
        val shares = director.shares.values.map { it as Share }
        assertEquals(listOf(8L to 402L), shares.map { it.invitee?.userId to it.item?.itemId })
    }

    /** A code the server can't make shows the error dialog: Cancel closes it, and Retry asks again and gets the code. */
    @Test
    fun aRefusedCodeShowsTheError() {
        openSharing()
        val error = app.getString(R.string.dialog_title_error)
        server.status = 500
        tap("Sharing share")
        val shown = step { error in it }
        assertTrue(shown.toString(), error in shown && "RETRY" in shown && "CANCEL" in shown)
        tap("CANCEL")
        assertFalse(step { error !in it }.toString(), error in texts())
        assertEquals(null, shadowOf(app).nextStartedActivity)

        tap("Sharing share")
        step { error in it }
        server.status = null
        tap("RETRY")
        assertTrue(handedOnCode().matches(Regex("\\d{6}")))
        assertFalse(texts().toString(), error in texts())
        // Two refused, then the code.
        assertEquals(3, server.requests.count { it.startsWith("POST /v2/user/7/share/code ") })
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** A removal the server refuses shows the error dialog: Cancel closes it with the share kept, and Retry removes it. */
    @Test
    fun aRefusedRemovalShowsTheError() {
        openSharing()
        step { "Bo" in it }
        val error = app.getString(R.string.dialog_title_error)
        server.status = 500
        tap("Remove")
        step { "Confirmation" in it }
        tap("REMOVE")
        val shown = step { error in it }
        assertTrue(shown.toString(), error in shown && "RETRY" in shown && "Bo" in shown)
        tap("CANCEL")
        assertFalse(step { error !in it }.toString(), error in texts() || "Bo" !in texts())

        tap("Remove")
        step { "Confirmation" in it }
        tap("REMOVE")
        step { error in it }
        server.status = null
        tap("RETRY")
        assertFalse(step { "Bo" !in it }.toString(), "Bo" in texts() || error in texts())
        // Two refused, then the removal.
        assertEquals(3, server.requests.count { it.startsWith("DELETE /v2/user/7/share/301 ") })
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** A ring_device push rings the phone while the sharing screen shows: its ring alert's Stop ringing stops the ring. */
    @Test
    fun theRingAlertStopsTheRing() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/${R.raw.ring_melody_1}")),
            ShadowMediaPlayer.MediaInfo(60_000, 0))
        val ring = ((app.component as AppComponent).ralriNexProvider.get() as RalriNexController).ringStateHolder
        openSharing()
        Robolectric.buildService(DalnoraFcmListenerService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("server@fcm.googleapis.com")
            .addData("custom", """{"net.dalnora.api": {"call": "ring_device", "ring_device": {"source": "dalnora"}}}""").build())
        // The dialog's button shows its label in capitals.
        val shown = step { "DEVICE STOP RINGING" in it }
        assertTrue(shown.toString(), ring.value is Ringing && "Device ring" in shown)
        tap("DEVICE STOP RINGING")
        assertFalse(step { "Device ring" !in it }.toString(), ring.value is Ringing || "Device ring" in texts())
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** The code the share button makes (for a dalnora with out-of-range alerts on, once they are [turnOff]ed). */
    private fun makeCode(turnOff: Boolean = false): String {
        tap("Sharing share")
        if (turnOff) {
            // The prompt asks to turn the alerts off first.
            assertTrue(texts().toString(), step { "Sharing out of range" in it }.contains("Sharing out of range"))
            tap("TURN OFF")
        }
        return handedOnCode()
    }

    /** The new-code screen's intent, as the sharing screen starts it. */
    private var newCodeScreen: Intent? = null

    /** The code the sharing screen hands on to the new-code screen. */
    private fun handedOnCode(): String {
        step {
            val started = shadowOf(app).nextStartedActivity
            if (started?.component?.className == ShareCodeActivity::class.java.name) newCodeScreen = started
            newCodeScreen != null
        }
        val intent = newCodeScreen!!
        assertEquals(ShareCodeActivity.ShareCodeIntentAction.SHOW_NEW, intent.getParcelableExtra<ShareCodeActivity.ShareCodeIntentAction>("intent_action"))
        return intent.getParcelableExtra<ShareCode>("share_code")!!.code
    }

    private fun loads() = server.requests.count { it.startsWith("GET /v2/user/7/state ") }

    /** The server's sync push reaches the phone; returns once the state was read again. */
    private fun syncPush() {
        val loads = loads()
        Robolectric.buildService(DalnoraFcmListenerService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("server@fcm.googleapis.com").addData("custom", """{"net.dalnora.api": {"call": "sync"}}""").build())
        waitFor(20) { loads() > loads }
    }

    /** The texts of the share notifications (id 1060) titled [title]. */
    private fun notices(title: String) = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .filter { it.extras.getString("android.title") == title }.map { it.extras.getCharSequence("android.text").toString() }

    /** The sharing screen of [name] ("Keys" unless told) as the detail's share entry opens it. */
    private fun openSharing(id: Long = 401L, name: String = "Keys") {
        // The class is internal to the app's module: reached by name.
        @Suppress("UNCHECKED_CAST")
        val sharing = Class.forName("net.dalnora.app.ui.share.SharingActivity") as Class<Activity>
        releaseComposeFrames()
        // The code's progress indicator never ends: frames are stepped.
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(sharing, Intent(app, sharing).putExtra("item_id", DalnoraId(id))).setup()
        // Robolectric's window manager leaves the window marked not visible, so its frames lay out but never draw; Compose
        // lays out content that changed in place (a list filled later) when the frame draws, as on a phone.
        controller!!.get().window.decorView.parent.let { it.javaClass.getMethod("dispatchAppVisibility", Boolean::class.java).invoke(it, true) }
        // The top bar shows the name in capitals.
        step { name.uppercase() in it }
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
