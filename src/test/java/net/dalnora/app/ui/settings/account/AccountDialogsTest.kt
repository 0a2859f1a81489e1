package net.dalnora.app.ui.settings.account

import net.dalnora.app.TestServer
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import app.component.AppComponent
import app.dalnora.connection.Dalnora
import app.dalnora.connection.DeviceManager
import app.events2.MainSettingsFragment
import app.model.DeviceShareRecord
import app.model.Settings2
import app.social.LinkTarget
import kotlinx.coroutines.runBlocking
import net.dalnora.app.ComposeInput
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.logIn
import net.dalnora.app.openMainScreen
import net.dalnora.app.shownTexts
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.onboarding.OnboardingActivity
import net.dalnora.app.ui.renewal.RenewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.greenrobot.eventbus.EventBus

/**
 * The account screen's three dialogs (change name, log out, delete account), each opened by its button, on the account
 * screen that the settings tab opens once signed in through the app with the local server's account (user 7, "Ana").
 */
@RunWith(RobolectricTestRunner::class)
class AccountDialogsTest {
    companion object {
        /** Errors thrown on the main looper (the screens' coroutines hand them to the uncaught handler). */
        val uncaught = mutableListOf<Throwable>()
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e } }
    }

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val sessions get() = (app.component as AppComponent).sessionStore()
    private lateinit var server: TestServer

    @Before
    fun startServer() {
        uncaught.clear()
        server = TestServer()
    }

    @After
    fun stop() {
        // One app runs on a phone: the next test's app posts on the same default bus (its log-out), which this app's
        // dalnora list would answer too, emptying it under this test's main screen, whose receivers that test's app never had.
        EventBus.getDefault().unregister((app.component as AppComponent).dalnoraQueryInteractorProvider.get())
        server.stop()
        runBlocking { sessions.clear() }
        io.realm.k0_2.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }
    }

    /** The new name is sent and stored as the sync stores the user: the settings tab shows it, also once the launcher starts again. */
    @Test
    fun changeNameSendsTheNewNameAndTheSettingsTabShowsIt() {
        val screen = startMainScreen()
        assertTrue(settingsTexts(screen).toString(), settingsTexts(screen).contains("Ana"))
        val activity = openAccount(screen)
        activity.findViewById<android.view.View>(R.id.change_name_button)!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val input = collectEdit(dialog.window!!.decorView)
        input.setText("Ana Novak ")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { settingsTexts(screen).contains("Ana Novak") }
        val request = userRequests().single()
        assertTrue(request, request.startsWith("PUT /v2/user/7 ") && request.contains("\"Ana Novak\""))
        assertTrue(settingsTexts(screen).toString(), settingsTexts(screen).contains("Ana Novak"))
        io.realm.k0_2.getDefaultInstance().use { realm ->
            assertEquals("Ana Novak", realm.where(DeviceShareRecord::class.java).equalTo("deviceKey", 7L).findFirst()!!.name)
        }

        val again = startMainScreen(signIn = false)
        assertTrue(settingsTexts(again).toString(), settingsTexts(again).contains("Ana Novak"))
    }

    @Test
    fun changeNameServerErrorIsShown() {
        val screen = startMainScreen()
        val activity = openAccount(screen)
        server.status = 500
        activity.findViewById<android.view.View>(R.id.change_name_button)!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        collectEdit(dialog.window!!.decorView).setText("Ana Novak")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val message = activity.getString(R.string.ActionSheet_FailedNetworkMessage)
        waitUntil { texts(activity.window.decorView).contains(message) }
        assertEquals(1, userRequests().size)
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).contains(message))
        assertTrue(settingsTexts(screen).toString(), settingsTexts(screen).contains("Ana"))
    }

    /**
     * Log out ends the whole session (the dalnoras, the user, the stored rows, the notifications; the device list told
     * of the sign-out) and leaves for onboarding; then another account (Bo) signs in in the same process and sees only its items.
     */
    @Test
    fun logoutEndsTheSessionAndAnotherAccountSignsIn() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val activity = openAccount(startMainScreen())
        waitUntil { notifications().isNotEmpty() }
        activity.findViewById<android.view.View>(R.id.logout_button)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { sessions.current() == null && shadowOf(app).peekNextStartedActivity() != null }
        assertNull(sessions.current())
        assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
        assertTrue(names().isEmpty())
        assertNull(director().currentUser())
        assertTrue(notifications().toString(), notifications().isEmpty())
        assertTrue((app.component as AppComponent).createDeviceQueryInteractor().devicesState.replayCache.single().isEmpty())
        io.realm.k0_2.getDefaultInstance().use { realm -> assertEquals(0L, realm.where(Settings2::class.java).count()) }

        logIn("bo@example.com", "secret2")
        waitUntil { director().session.userId == 8L && "Bag" in names() }
        assertTrue(names().toString(), "Bag" in names() && "Wallet" !in names())
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** The server refusing the stored session (401) signs the user out as the session-expired path does: onboarding opens. */
    @Test
    fun refusedSessionSignsOutToOnboarding() {
        val activity = openAccount(startMainScreen())
        server.status = 401
        server.body = "{\"code\": 44, \"message\": \"unauthorized\"}"
        activity.findViewById<android.view.View>(R.id.change_name_button)!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        collectEdit(dialog.window!!.decorView).setText("Ana Novak")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { sessions.current() == null && shadowOf(app).peekNextStartedActivity() != null }
        assertNull(sessions.current())
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, intent?.component?.className)
        assertTrue(intent!!.getBooleanExtra("extra_expired", false))
        assertTrue(names().isEmpty())
        // The onboarding it starts tells of the expired session (title and message) until OK; LOG IN signs the user in again.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        val expired = onboarding.getString(R.string.Alert_SessionExpired_Title)
        ComposeInput.waitFor { expired in ComposeInput.texts() }
        assertEquals(ComposeInput.texts().toString(), 2, ComposeInput.texts().count { it == expired })
        ComposeInput.tap(onboarding.getString(R.string.Alert_OKButtonTitle))
        assertFalse(ComposeInput.texts().toString(), expired in ComposeInput.texts())
        server.status = null
        server.body = null
        ComposeInput.tap(onboarding.getString(R.string.Action_LogIn).uppercase())
        ComposeInput.type("user@example.com", "secret1")
        ComposeInput.tap(onboarding.getString(R.string.Action_LogIn))
        waitUntil { sessions.current() != null }
        assertEquals(7L, sessions.current()?.userId?.value)
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    private fun names() = director().dalnoraRepository.getDalnoraList().map { (it as Dalnora).name }

    private fun notifications() = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications

    /** A deletion the server accepted ends the session and leaves for onboarding, as a sign-out does. */
    @Test
    fun deleteAccountAsksThenCallsTheServerAndLeavesForOnboarding() {
        val activity = openAccount(startMainScreen())
        activity.findViewById<android.view.View>(R.id.delete_account_button)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(userRequests().toString(), userRequests().single().startsWith("POST /v2/user/7/delete-account"))
        assertNull(sessions.current())
        assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    /** A deletion the server refuses keeps the session and the screen, and shows its error. */
    @Test
    fun deleteAccountServerErrorKeepsTheSession() {
        val activity = openAccount(startMainScreen())
        server.status = 500
        activity.findViewById<android.view.View>(R.id.delete_account_button)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val message = activity.getString(R.string.ActionSheet_FailedNetworkMessage)
        waitUntil { texts(activity.window.decorView).contains(message) }
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).contains(message))
        repeat(10) { idle(); Thread.sleep(20) }
        assertEquals(1, userRequests().size)
        assertNotNull(sessions.current())
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    /** A dalnora the server marks eligible (eligible_at, no renewed_at) shows the Renew row; its tap opens the page the server names. */
    @Test
    fun renewRowShowsForAnEligibleDalnoraAndOpensTheRenewalPage() {
        serveRenewalOfWallet("{\"version\": 1, \"eligible_at\": 1765000000}")
        val screen = startMainScreen()
        val row = settings(screen).binding.renewalSettings
        waitUntil { row.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        idle()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(RenewActivity::class.java.name, intent.component?.className)
        val webView = Robolectric.buildActivity(RenewActivity::class.java, intent).setup().get().findViewById<WebView>(R.id.renewWebView)
        waitUntil { shadowOf(webView).lastLoadedUrl != null }
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("GET /v2/user/7/renewal-link") })
        assertEquals("${server.url}/renew/7", shadowOf(webView).lastLoadedUrl)
    }

    /** An eligible dalnora that is renewed (renewed_at) leaves the row hidden. */
    @Test
    fun renewRowStaysHiddenOnceRenewed() {
        serveRenewalOfWallet("{\"version\": 2, \"eligible_at\": 1765000000, \"renewed_at\": 1765500000}")
        val screen = startMainScreen()
        waitUntil { director().dalnoraRepository.getDalnora(402L)?.renewal?.e != null }
        repeat(10) { idle(); Thread.sleep(20) }
        assertEquals(View.GONE, settings(screen).binding.renewalSettings.visibility)
        assertEquals(View.GONE, settings(screen).binding.crucialInformationWrapper.visibility)
    }

    /** The settings toolbar's button opens the tutorial page. */
    @Test
    fun toolbarButtonOpensTheTutorial() {
        val screen = startMainScreen()
        val toolbar = settings(screen).binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        idle()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, intent.action)
        assertEquals(LinkTarget.TUTORIAL.url, intent.dataString)
    }

    /** The local server's data file with [renewal] as the renewal of the account's dalnora 402 "Wallet". */
    private fun serveRenewalOfWallet(renewal: String) {
        server.stop()
        val data = java.io.File(localserver.LocalServer.DATA_FILE).readText()
        server = TestServer(data = data.replace("\"serial_number\": \"SN402\",", "\"serial_number\": \"SN402\", \"renewal\": $renewal,"))
    }

    private fun settings(screen: MainScreenActivity) = screen.supportFragmentManager.fragments.filterIsInstance<MainSettingsFragment>().single()

    /** The account screen's requests: a name change (PUT user/7) and a deletion. */
    private fun userRequests() = server.requests.filter { it.startsWith("PUT /v2/user/7 ") || it.contains("/delete-account") }

    /**
     * The main screen as the launcher opens it, signed in first through the app's screens (MainActivity -> onboarding ->
     * "Log in") unless [signIn] is false; the queue of started activities is left empty.
     */
    private fun startMainScreen(signIn: Boolean = true): MainScreenActivity {
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        if (signIn) {
            logIn()
            waitUntil { director().currentUser() != null }
        }
        val screen = openMainScreen()
        screen.findViewById<View>(R.id.navigation_settings)!!.performClick()
        idle()
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        return screen
    }

    /** The texts of the main screen's settings tab. */
    private fun settingsTexts(screen: MainScreenActivity): List<String> =
        shownTexts(screen.supportFragmentManager.fragments.filterIsInstance<MainSettingsFragment>().single().requireView())

    /** The settings tab's account row opens the account screen. */
    private fun openAccount(screen: MainScreenActivity): AccountSettingsActivity {
        val settings = screen.supportFragmentManager.fragments.filterIsInstance<MainSettingsFragment>().single()
        settings.binding.account.rootLayout.performClick()
        idle()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(AccountSettingsActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun director() = (app.component as AppComponent).directorImplProvider.get() as DeviceManager

    private fun collectEdit(view: android.view.View): EditText = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).mapNotNull { runCatching { collectEdit(view.getChildAt(it)) }.getOrNull() }.first()
        else -> error("no field")
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(done: () -> Boolean) {
        repeat(500) { idle(); if (done()) return; Thread.sleep(20) }
    }
}
