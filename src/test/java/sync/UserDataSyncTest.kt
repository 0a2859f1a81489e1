package sync

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.component.AppComponent
import app.dalnora.actions.TrackerUpdater
import app.dalnora.connection.DeviceManager
import app.itemlist.ItemListFragment
import app.model.Settings2
import app.ralbemex.DalnoraBleController
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.TestServer
import net.dalnora.app.fcm.DalnoraFcmListenerService
import net.dalnora.app.shownTexts
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.onboarding.OnboardingActivity
import net.dalnora.domain.dalnora.DalnoraId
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
import org.robolectric.Shadows.shadowOf

/**
 * The signed-in user's data, signed in through the app (MainActivity -> onboarding -> "Log in") with the account of the
 * local server's data file (stubs/localserver/account.json), which answers the sign-in and the sync's "user/{id}/state".
 * The in-memory Realm stands for the phone's storage, cleared after each test.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class UserDataSyncTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val director get() = (app.component as AppComponent).directorImplProvider.get() as DeviceManager
    private var server: TestServer? = null

    @After
    fun stopServer() {
        server?.stop()
        clearStorage()
    }

    /** Signed in, the user's dalnoras come from the server into the store; the launcher started again opens the main screen with them. */
    @Test
    fun a_signInBringsTheDalnorasToTheMainScreen() {
        val server = TestServer().also { server = it }
        signIn("user@example.com")
        waitFor { director.dalnoraRepository.getDalnora(402L)?.name == "Wallet" }

        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("GET /v2/user/7/state ") })
        assertEquals("Keys", director.dalnoraRepository.getDalnora(401L)!!.name)
        assertEquals(46.0511, director.dalnoraRepository.getDalnora(401L)!!.location.latitude, 0.0001)
        // The e-mail of the provider the user signed in with (auth_providers) is kept in the stored session.
        assertEquals("user@example.com", (app.component as AppComponent).sessionStore().current()!!.email)
        assertTrue(itemTexts().containsAll(listOf("Keys", "Wallet")))
    }

    /** A rename (as the dalnora's settings make it, through TrackerUpdater) is stored and sent to the server. */
    @Test
    fun c_renameIsStoredAndSent() {
        try {
            val server = TestServer().also { server = it }
            signIn("user@example.com")
            waitFor { director.dalnoraRepository.getDalnora(401L) != null }
            val controller = (app.component as AppComponent).dalnoraCommandsInteractorProvider.get() as DalnoraBleController
            TrackerUpdater(controller).updateName(DalnoraId(401L), "House keys")
            waitFor { server.requests.any { it.startsWith("PUT /v2/user/7/dalnora/401 ") } }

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
            signIn("user@example.com")
            val login = server.requests.first { it.startsWith("POST /v2/auth/email ") }
            assertTrue(login, login.contains("push-token-1"))
        } finally {
            clearStorage()
        }
    }

    /** The e-mail sign-in through the app's screens, then the privacy step a new user is shown. */
    private fun signIn(email: String) {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        click(onboarding.getString(R.string.Action_LogIn))
        val (emailField, passwordField) = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        setText(emailField, email)
        setText(passwordField, "secret1")
        click(onboarding.getString(R.string.Action_LogIn))
        val privacy = onboarding.getString(R.string.PrivacySettings_Onboarding_Privacy_DescriptionText1)
        waitFor { texts().contains(privacy) }
        click(onboarding.getString(R.string.Action_Continue))
        waitFor { shadowOf(onboarding as Activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding as Activity).nextStartedActivity?.component?.className)
    }

    /** The texts of the main screen's items tab, opened as the launcher opens it. */
    private fun itemTexts(): List<String> {
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MainScreenActivity::class.java.name, next.component?.className)
        val screen = Robolectric.buildActivity(MainScreenActivity::class.java, next).setup().get()
        idle()
        screen.findViewById<View>(R.id.navigation_items)!!.performClick()
        idle()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().single()
        return shownTexts(list.requireView())
    }

    private fun clearStorage() = io.realm.k0_2.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }

    /** The app's work runs on background threads too: the main looper is idled until [condition] holds (3 s at most). */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 3000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            idle()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(text: String) {
        waitFor { texts().contains(text) }
        val node = nodes().last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun setText(node: SemanticsNode, text: String) {
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** The semantics nodes of every window. */
    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        return views.filterIsInstance<View>().flatMap { collect(it) }
    }

    private fun collect(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
        else -> emptyList()
    }
}
