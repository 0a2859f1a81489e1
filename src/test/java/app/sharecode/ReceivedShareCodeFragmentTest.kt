package app.sharecode

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.time.Duration
import app.component.AppComponent
import app.dalnora.connection.DeviceManager
import app.dalnora.connection.Share
import app.events2.MainSettingsFragment
import com.google.firebase.messaging.RemoteMessage
import app.itemlist.ItemListFragment
import kotlinx.coroutines.runBlocking
import net.dalnora.app.ComposeInput.tap
import net.dalnora.app.ComposeInput.waitFor
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.TestServer
import net.dalnora.app.fcm.DalnoraFcmListenerService
import net.dalnora.app.logIn
import net.dalnora.app.openMainScreen
import net.dalnora.app.releaseComposeFrames
import net.dalnora.app.shownTexts
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.sharecode.ShareCodeActivity
import net.dalnora.domain.dalnora.DalnoraId
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.annotation.Config

/**
 * Entering a received share code (settings, "Share code dalnora"), after the user stopped sharing "Keys" with Bo, and a
 * share link opening the same step; signed in with the local server's account, whose server knows Bo's code XY34ZQ for his
 * dalnora "Bag".
 */
@RunWith(RobolectricTestRunner::class)
class ReceivedShareCodeFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private lateinit var server: TestServer

    @Before
    fun start() {
        server = TestServer()
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    @After
    fun stop() {
        // One app runs on a phone: the next test's app posts on the same default bus, which this app's share updates
        // would answer too.
        EventBus.getDefault().unregister((app.component as AppComponent).shareEventInteractorProvider.get())
        server.stop()
        runBlocking { (app.component as AppComponent).sessionStore().clear() }
        io.realm.k0_2.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }
    }

    @Test
    // A tall screen lays out every row of the items tab.
    @Config(qualifiers = "h2000dp")
    fun aRefusedCodeThenAnAcceptedOne() {
        logIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val screen = Robolectric.buildActivity(MainScreenActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        // First the user stops sharing Keys with Bo, on the sharing screen as the detail's share entry opens it: the next
        // state lists that share deleted.
        @Suppress("UNCHECKED_CAST")
        val sharing = Class.forName("net.dalnora.app.ui.share.SharingActivity") as Class<Activity>
        releaseComposeFrames()
        Robolectric.buildActivity(sharing, Intent(app, sharing).putExtra("item_id", DalnoraId(401L))).setup().use {
            // Bo's row's remove icon, then the confirmation's Remove.
            tap("Remove")
            tap("REMOVE")
            waitFor { server.requests.any { it.startsWith("DELETE /v2/user/7/share/301 ") } }
        }
        val fragment = codeStep(screen)
        assertFalse(fragment.binding.submit.isEnabled)
        // No confirmation before a code is accepted: its buttons are hidden with it.
        assertFalse(fragment.binding.dialog.dialogClose.isShown)

        // A code the server doesn't know: the submit button sends it, the error is shown.
        type(fragment, "AB12CD")
        assertTrue(fragment.binding.submit.isEnabled)
        fragment.binding.submit.performClick()
        waitUntil { fragment.childFragmentManager.findFragmentByTag("error") != null }
        assertEquals(listOf("GET /v2/user/7/share/code/AB12CD/info "), codes())
        assertTrue(fragment.childFragmentManager.findFragmentByTag("error") != null)

        // Bo's code, sent with the keyboard's Send: its info, then its acceptance; the confirmation names the sharer.
        type(fragment, "XY34ZQ")
        fragment.binding.shareCodeView.editTexts.last().onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitUntil { fragment.binding.dialog.dialogRoot.visibility == View.VISIBLE }
        assertEquals(listOf("GET /v2/user/7/share/code/XY34ZQ/info ", "POST /v2/user/7/share/code/XY34ZQ/accept "), codes().drop(1))
        assertTrue(fragment.binding.dialog.dialogText.text.toString().contains("Bo"))
        assertTrue(fragment.binding.dialog.dialogClose.isShown)
        // Its close button hides it.
        fragment.binding.dialog.dialogClose.performClick()
        assertFalse(fragment.binding.dialog.dialogText.isShown)

        // The user's state is fetched again after the acceptance (with the stopped share deleted): the items tab lists Bag
        // beside the user's own dalnoras.
        val accepted = server.requests.indexOfFirst { it.startsWith("POST /v2/user/7/share/code/XY34ZQ/accept ") }
        screen.findViewById<View>(R.id.navigation_items)!!.performClick()
        idle()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().single()
        waitFor { "Bag" in shownTexts(list.requireView()) }
        assertTrue(server.requests.drop(accepted).toString(), server.requests.drop(accepted).any { it.startsWith("GET /v2/user/7/state ") })
        assertTrue(shownTexts(list.requireView()).toString(), shownTexts(list.requireView()).containsAll(listOf("Keys", "Wallet", "Bag")))
        // That sync shows the share accepted: the user's own, in the direct form with Bo's name; the user's own stop of
        // Keys shows nothing.
        waitFor { notices("Bag").isNotEmpty() }
        assertEquals(listOf(app.getString(R.string.Notification_Share_Accepted_Format, "Bo", "Bag")), notices("Bag"))
        assertFalse(notices("Keys").toString(), app.getString(R.string.ActionSheet_ShareRevoked_Message_SingleFormat, "Keys") in notices("Keys"))
    }

    /** Bo stops sharing Bag, whose code the user accepted: the server's sync push has the phone sync, which shows it revoked. */
    @Test
    fun aShareBoStopsIsNotifiedAtTheNextSync() {
        logIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val fragment = codeStep(openMainScreen())
        type(fragment, "XY34ZQ")
        fragment.binding.submit.performClick()
        val director = (app.component as AppComponent).directorImplProvider.get() as DeviceManager
        fun bag() = director.shares.values.map { it as Share }.firstOrNull { it.item?.itemId == 501L }
        waitFor(20) { bag() != null }
        server.otherPhone("bo@example.com", "secret2", "DELETE", "user/{user}/share/${bag()!!.shareId}")
        val loads = server.requests.count { it.startsWith("GET /v2/user/7/state ") }
        Robolectric.buildService(DalnoraFcmListenerService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("server@fcm.googleapis.com").addData("custom", """{"net.dalnora.api": {"call": "sync"}}""").build())
        val revoked = app.getString(R.string.ActionSheet_ShareRevoked_Message_SingleFormat, "Bag")
        waitFor(20) { revoked in notices("Bag") }
        assertTrue(server.requests.count { it.startsWith("GET /v2/user/7/state ") } > loads)
        assertEquals(setOf(app.getString(R.string.Notification_Share_Accepted_Format, "Bo", "Bag"), revoked), notices("Bag").toSet())
        assertEquals(null, bag())
    }

    /**
     * Bo signs in from the launcher to his account, which already has a share (Ana's Keys): his dalnoras list Keys and no
     * share is announced. Ana accepting his code of Bag afterwards is announced at the server's sync push; the launcher
     * started again with the stored session announces nothing more.
     */
    @Test
    fun theSignInsSharesAreNotAnnouncedALaterOneIs() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        logIn("bo@example.com", "secret2")
        val screen = openMainScreen()
        screen.findViewById<View>(R.id.navigation_items)!!.performClick()
        idle()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().single()
        waitFor { "Keys" in shownTexts(list.requireView()) }
        server.otherPhone("user@example.com", "secret1", "POST", "user/{user}/share/code/XY34ZQ/accept")
        Robolectric.buildService(DalnoraFcmListenerService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("server@fcm.googleapis.com").addData("custom", """{"net.dalnora.api": {"call": "sync"}}""").build())
        waitFor(20) { notices("Bag").isNotEmpty() }
        val shown = listOf(notices("Keys"), notices("Bag"))
        assertEquals(listOf(emptyList(), listOf(app.getString(R.string.Notification_Share_RelatedAccepted_Format, "Bo", "Bag"))), shown)
        openMainScreen()
        waitFor { ((app.component as AppComponent).networkSyncProvider.get() as sync.SyncQueueProcessor).isDone }
        assertEquals(shown, listOf(notices("Keys"), notices("Bag")))
    }

    /** The error's Retry looks the code up again: the server is asked once more for the code it doesn't know. */
    @Test
    fun theErrorsRetryLooksTheCodeUpAgain() {
        logIn()
        val fragment = codeStep(openMainScreen())
        type(fragment, "AB12CD")
        fragment.binding.submit.performClick()
        waitUntil { fragment.childFragmentManager.findFragmentByTag("error") != null }
        val dialog = (fragment.childFragmentManager.findFragmentByTag("error") as DialogFragment).requireDialog() as AlertDialog
        val retry = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.Action_Retry), retry.text.toString())
        retry.performClick()
        waitUntil { codes().size == 2 }
        assertEquals(List(2) { "GET /v2/user/7/share/code/AB12CD/info " }, codes())
    }

    /** The received-code step as the settings tab's "Share code dalnora" opens it. */
    private fun codeStep(screen: MainScreenActivity): ReceivedShareCodeFragment {
        screen.findViewById<View>(R.id.navigation_settings)!!.performClick()
        idle()
        screen.supportFragmentManager.fragments.filterIsInstance<MainSettingsFragment>().single().binding.shareCodeDalnora.performClick()
        val activity = Robolectric.buildActivity(ShareCodeActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        idle()
        return activity.supportFragmentManager.findFragmentByTag("ReceivedShareCodeFragment") as ReceivedShareCodeFragment
    }

    /** The texts of the notifications titled [title]. */
    private fun notices(title: String) = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .filter { it.extras.getString("android.title") == title }.map { it.extras.getCharSequence("android.text").toString() }

    /** A share link (as a browser hands it on) opens the received-code step, which sends its code. */
    @Test
    fun aShareLinkOpensTheCodeStep() {
        logIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/c/AB12CD")).addCategory(Intent.CATEGORY_BROWSABLE)
        val resolved = app.packageManager.resolveActivity(link, 0)
        assertEquals(ShareCodeActivity::class.java.name, resolved?.activityInfo?.name)
        val activity = Robolectric.buildActivity(ShareCodeActivity::class.java, link.setClassName(app, resolved!!.activityInfo.name)).setup().get()
        waitUntil { codes().isNotEmpty() }
        assertEquals(listOf("GET /v2/user/7/share/code/AB12CD/info "), codes())
        assertFalse(activity.isFinishing)
    }

    /** A hardware keyboard's shift, pressed in the empty first field before a capital, writes nothing there. */
    @Test
    fun aHardwareShiftKeyWritesNothing() {
        logIn()
        val fragment = codeStep(openMainScreen())
        val fields = fragment.binding.shareCodeView.editTexts
        fields.first().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT))
        fields.first().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT))
        idle()
        assertEquals("", fields.first().text.toString())
        type(fragment, "XY34ZQ")
        assertEquals("XY34ZQ", fragment.binding.shareCodeView.shareCode)
    }

    /** The error of a link's unknown code stays one dialog when the screen turns. */
    @Test
    fun theErrorStaysOneDialogWhenTheScreenTurns() {
        logIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/c/AB12CD")).addCategory(Intent.CATEGORY_BROWSABLE)
        val controller = Robolectric.buildActivity(ShareCodeActivity::class.java, link.setClassName(app, ShareCodeActivity::class.java.name)).setup()
        fun fragment() = controller.get().supportFragmentManager.findFragmentByTag("ReceivedShareCodeFragment") as ReceivedShareCodeFragment
        waitUntil { fragment().childFragmentManager.findFragmentByTag("error") != null }
        controller.recreate()
        // The turned screen's step sends the link's code again: its error comes back too.
        waitUntil { codes().size == 2 && fragment().viewModel.state.value is ErrorGetShareCodeInfo }
        idle()
        assertEquals(1, fragment().childFragmentManager.fragments.count { it.tag == "error" })
    }

    private fun type(fragment: ReceivedShareCodeFragment, code: String) {
        fragment.binding.shareCodeView.editTexts.forEachIndexed { i, field -> field.setText(code[i].toString()) }
        idle()
    }

    private fun codes() = server.requests.filter { "/share/code" in it }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(done: () -> Boolean) {
        repeat(250) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); if (done()) return; Thread.sleep(10) }
    }
}
