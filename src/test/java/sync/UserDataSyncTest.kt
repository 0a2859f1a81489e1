package sync

import android.view.View
import app.component.AppComponent
import app.dalnora.actions.TrackerUpdater
import app.dalnora.connection.DeviceManager
import app.dalnora.entity.DalnoraUnusableState
import app.itemlist.ItemListFragment
import app.model.Article
import app.model.Range2
import app.model.Settings2
import app.ralbemex.DalnoraBleController
import net.dalnora.app.ComposeInput.idle
import net.dalnora.app.ComposeInput.waitFor
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.TestServer
import net.dalnora.app.logIn
import net.dalnora.app.openMainScreen
import net.dalnora.app.fcm.DalnoraFcmListenerService
import net.dalnora.app.shownTexts
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.domain.dalnora.DalnoraId
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The signed-in user's data, signed in through the app (MainActivity -> onboarding -> "Log in") with the account of the
 * local server's data file (stubs/localserver/account.json), which answers the sign-in and the sync's "user/{id}/state".
 * The in-memory Realm stands for the phone's storage, cleared after each test.
 */
@RunWith(RobolectricTestRunner::class)
// A screen tall enough for the items tab to lay out every row (the user's phones stand before the dalnoras).
@Config(qualifiers = "h2000dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class UserDataSyncTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val director get() = (app.component as AppComponent).directorImplProvider.get() as DeviceManager
    private var server: TestServer? = null

    @After
    fun stopServer() {
        server?.stop()
        // The test's app ends here as its process would. The class's tests share one JVM: an earlier test's app, its work
        // going on in its scope and its receivers on the process-wide EventBus, would see the next test's events with its
        // own dalnoras (none unusable) and remove the next app's unusable messages from the shared store.
        (app.component as AppComponent).scopeIOProvider.get().cancel()
        clearStorage()
    }

    /** Signed in, the user's dalnoras come from the server into the store; the launcher started again opens the main screen with them. */
    @Test
    fun a_signInBringsTheDalnorasToTheMainScreen() {
        val server = TestServer().also { server = it }
        logIn("user@example.com")
        waitFor { director.dalnoraRepository.getDalnora(402L)?.name == "Wallet" }

        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("GET /v2/user/7/state ") })
        assertEquals("Keys", director.dalnoraRepository.getDalnora(401L)!!.name)
        assertEquals(46.0511, director.dalnoraRepository.getDalnora(401L)!!.location.latitude, 0.0001)
        // The e-mail of the provider the user signed in with (auth_providers) is kept in the stored session.
        assertEquals("user@example.com", (app.component as AppComponent).sessionStore().current()!!.email)
        assertTrue(itemTexts().containsAll(listOf("Keys", "Wallet")))
        // The server's colours (GET /colors) are stored as the program's colour records.
        waitFor { io.realm.k0_2.getDefaultInstance().use { it.where(Article::class.java).count() } == 3L }
        assertEquals(3L, io.realm.k0_2.getDefaultInstance().use { it.where(Article::class.java).count() })
    }

    /** A rename (as the dalnora's settings make it, through TrackerUpdater) is stored and sent to the server. */
    @Test
    fun c_renameIsStoredAndSent() {
        try {
            val server = TestServer().also { server = it }
            logIn("user@example.com")
            waitFor { director.dalnoraRepository.getDalnora(401L) != null }
            val controller = (app.component as AppComponent).dalnoraCommandsInteractorProvider.get() as DalnoraBleController
            TrackerUpdater(controller).updateName(DalnoraId(401L), "House keys")
            waitFor { server.requests.any { it.startsWith("PUT /v2/user/7/dalnora/401 ") } }
            assertTrue(server.requests.toString(), server.requests.any { it.startsWith("PUT /v2/user/7/dalnora/401 ") })

            val sent = server.requests.single { it.startsWith("PUT /v2/user/7/dalnora/401 ") }
            assertTrue(sent, sent.contains("\"name\":\"House keys\"") && sent.contains("\"mac\":\"C0:FF:EE:00:01:91\""))
            io.realm.k0_2.getDefaultInstance().use { realm ->
                val stored = realm.where(Settings2::class.java).equalTo("id", 401L).findFirst()!!
                assertEquals("House keys", stored.policy!!.name)
            }
            // The state fetched after the send (the server's older copy) does not undo it.
            waitFor { server.requests.count { it.startsWith("GET /v2/user/7/state ") } >= 2 }
            assertEquals("House keys", director.dalnoraRepository.getDalnora(401L)!!.name)
        } finally {
            clearStorage()
        }
    }

    /** A push token the FCM service is given reaches the tracker model, and the sign-in sends it to the server. */
    @Test
    fun d_pushTokenIsSentWithTheSignIn() {
        try {
            val server = TestServer().also { server = it }
            Robolectric.buildService(DalnoraFcmListenerService::class.java).create().get().onNewToken("push-token-1")
            logIn("user@example.com")
            val login = server.requests.first { it.startsWith("POST /v2/auth/email ") }
            assertTrue(login, login.contains("push-token-1"))
        } finally {
            clearStorage()
        }
    }

    /** A new push token the FCM service is given right after the sign-in (its syncs still running) is stored in the phone's record, which the sync sends. */
    @Test
    fun e_newPushTokenIsSentWithThePhonesRecord() {
        try {
            val server = TestServer().also { server = it }
            logIn("user@example.com")
            val phone = (app.component as AppComponent).sessionStore().current()!!.deviceId.longId
            waitFor { director.dalnoraRepository.getDevice(phone) != null }
            Robolectric.buildService(DalnoraFcmListenerService::class.java).create().get().onNewToken("push-token-2")
            waitFor { server.requests.any { it.startsWith("PUT /v2/user/7/device/$phone ") } }

            val sent = server.requests.first { it.startsWith("PUT /v2/user/7/device/$phone ") }
            assertTrue(sent, sent.contains("\"push_token\":\"push-token-2\""))
        } finally {
            clearStorage()
        }
    }

    /**
     * A dalnora that becomes unusable (as BleDalnoraListener.onUnprovisioned marks one its tracker reports unprovisioned) gets
     * its unusable message from the message maintainers the sign-in started, kept under its id; they go on with the
     * next list, looking each dalnora's stored message up by that id, so the next one to become unusable (for another
     * reason) gets its own.
     */
    @Test
    fun f_unusableDalnorasGetTheirMessages() {
        try {
            server = TestServer()
            logIn("user@example.com")
            waitFor { director.dalnoraRepository.getDalnora(402L) != null }
            val controller = (app.component as AppComponent).dalnoraCommandsInteractorProvider.get() as DalnoraBleController
            controller.updateBleConfig(DalnoraId(401L), DalnoraUnusableState.RemovedFromFindHub)
            waitFor { unusableMessages() == listOf(401L) }
            controller.updateBleConfig(DalnoraId(402L), DalnoraUnusableState.SwitchedToNewPhone)
            waitFor { unusableMessages().size == 2 }
            assertEquals(listOf(401L, 402L), unusableMessages())
        } finally {
            clearStorage()
        }
    }

    /** The ids of the stored unusable messages. */
    private fun unusableMessages() =
        io.realm.k0_2.getDefaultInstance().use { realm -> realm.where(Range2::class.java).findAll().map { it.endTime }.sorted() }

    /** The texts of the main screen's items tab, opened as the launcher opens it. */
    private fun itemTexts(): List<String> {
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val screen = openMainScreen()
        screen.findViewById<View>(R.id.navigation_items)!!.performClick()
        idle()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().single()
        return shownTexts(list.requireView())
    }

    private fun clearStorage() = io.realm.k0_2.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }
}
