package login

import net.dalnora.app.TestServer
import net.dalnora.app.shownTexts
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import net.dalnora.app.R
import app.itemlist.ItemListFragment
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.onboarding.OnboardingActivity
import net.dalnora.model.net.ServerConfig
import privacy.GetPrivacySettings
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import providersignin.SocialSignIn
import org.robolectric.Shadows.shadowOf

/**
 * E-mail, Google and Facebook sign-in from the onboarding's first screen (MainActivity -> OnboardingActivity -> "Log in"),
 * against the local server (its account user@example.com / secret1, whose Google account's token is google-token-ana;
 * Bo's Facebook token facebook-token-bo) the app's server setting (ServerConfig) points at.
 */
@RunWith(RobolectricTestRunner::class)
class LogInScreenTest {
    private lateinit var server: TestServer

    /** The account requests the app sent (its other requests, e.g. the colours, are not counted). */
    private val requests get() = server.requests.filter { it.contains("/auth/") }

    @Before
    fun startServer() {
        // The phone is online (the sign-in is not sent offline).
        server = TestServer()
    }

    @After
    fun stopServer() {
        server.stop()
        // The in-memory Realm outlives the test's application: the stored session is removed for the next test.
        io.realm.k0_2.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }
    }

    @Test
    fun emailSignInStoresSessionAndGoesOn() {
        val onboarding = openLogIn()
        logIn(onboarding, "user@example.com", "secret1")

        val request = requests.single()
        assertTrue(request, request.startsWith("POST /v2/auth/email ") && request.contains("\"email\":\"user@example.com\""))
        // Signed in, a new user goes on to the privacy step (its settings were not shown yet), the consent step, then the
        // main screen.
        val privacy = onboarding.getString(R.string.PrivacySettings_Onboarding_Privacy_DescriptionText1)
        waitFor { texts().contains(privacy) }
        assertTrue(onboarding.isSessionValid())
        assertTrue(texts().toString(), texts().contains(privacy))
        click(onboarding, onboarding.getString(R.string.Action_Continue))
        // "No thanks" to analytics: the consent step stores the settings as shown (the launcher waits on that) with
        // analytics off, the sync sends them, then the launcher is started again.
        click(onboarding, onboarding.getString(R.string.PrivacySettings_DeclineButtonTitle))
        waitFor { shadowOf(onboarding).peekNextStartedActivity() != null }
        assertTrue(runBlocking { GetPrivacySettings()().wasShown })
        waitFor { server.requests.any { it.startsWith("PUT /v2/user/7/privacy-settings ") } }
        val sent = server.requests.single { it.startsWith("PUT /v2/user/7/privacy-settings ") }
        assertTrue(sent, sent.contains("\"already_shown\":1") && sent.contains("\"analytics_diagnostics\":0"))
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity?.component?.className)
        assertTrue(onboarding.isFinishing)
    }

    /**
     * Signed in, the account's privacy settings come with the sync, not shown yet (already_shown 0): started again
     * before the privacy steps, the launcher opens onboarding at the privacy step, not the main screen.
     */
    @Test
    fun aStartBeforeThePrivacyStepsOpensThem() {
        val onboarding = openLogIn()
        logIn(onboarding, "user@example.com", "secret1")
        val privacy = onboarding.getString(R.string.PrivacySettings_Onboarding_Privacy_DescriptionText1)
        waitFor { texts().contains(privacy) }
        waitFor { io.realm.k0_2.getDefaultInstance().use { it.where(app.model.Options::class.java).findFirst() != null } }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertTrue(main.onboardingStarted)
        val again = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { shownTexts(again.window.decorView).contains(privacy) }
        assertTrue(shownTexts(again.window.decorView).toString(), shownTexts(again.window.decorView).contains(privacy))
    }

    /**
     * A finger's tap on Log in while the log-in runs (the server holds its answer; the overlay's indicator turns, so the
     * clock runs on) falls on the loading overlay: one request.
     */
    @Test
    fun aTapWhileLoggingInSendsNoSecondRequest() {
        val held = java.util.concurrent.CountDownLatch(1)
        val answer = server.store.intercept!!
        server.store.intercept = { method, path, sent -> answer(method, path, sent).also { if ("/auth/" in path) held.await() } }
        val onboarding = openLogIn()
        Handler(Looper.getMainLooper()).postDelayed({
            val at = logInButton(onboarding).boundsInWindow.center
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                onboarding.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y, 0))
            }
            held.countDown()
        }, 1000)
        logIn(onboarding, "user@example.com", "secret1")
        waitFor { onboarding.isSessionValid() }
        assertEquals(requests.toString(), 1, requests.size)
    }

    @Test
    fun wrongPasswordShowsTheError() {
        val onboarding = openLogIn()
        logIn(onboarding, "user@example.com", "wrong")

        val error = onboarding.getString(R.string.ActionSheet_SignIn_InvalidUsernameOrPassword)
        waitFor { texts().contains(error) }
        assertEquals(1, requests.size)
        assertFalse(onboarding.isSessionValid())
        assertTrue(texts().toString(), texts().contains(error))
    }

    @Test
    fun emptyFieldOrInvalidEmailIsRejectedBeforeAnyRequest() {
        val onboarding = openLogIn()
        val (emailField, passwordField) = editable()
        // With the password left empty the log-in button stays off.
        setText(emailField, "user@example.com")
        assertTrue(logInButton(onboarding).config.contains(SemanticsProperties.Disabled))
        setText(emailField, "ana-at-example")
        setText(passwordField, "secret1")
        assertFalse(logInButton(onboarding).config.contains(SemanticsProperties.Disabled))
        click(onboarding, onboarding.getString(R.string.Action_LogIn))

        assertTrue(texts().toString(), texts().contains(onboarding.getString(R.string.FormError_InvalidEmail)))
        assertTrue(requests.isEmpty())
    }

    /**
     * "Continue with Google": Google's sign-in service (its stand-in, SocialSignIn) hands the token of Ana's Google
     * account, the program signs in with it, the privacy and consent steps follow, and the main screen lists her
     * dalnoras.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun googleSignInReachesTheMainScreenWithTheAccountsDalnoras() {
        val listed = socialSignIn("google", "google-token-ana", R.string.Auth_ContinueWith_Google, "Wallet")
        assertTrue(listed.toString(), listed.containsAll(listOf("Keys", "Wallet")) && "Bag" !in listed)
    }

    /**
     * The provider's stand-in hands [token]; the landing's [button] sends it to "auth/[provider]" and, once the privacy
     * and consent steps are passed, the main screen's list (shown when [shown] is in it) is returned.
     */
    private fun socialSignIn(provider: String, token: String, button: Int, shown: String): List<String> {
        SocialSignIn.accounts[provider] = token
        val onboarding = openLogIn()
        click(onboarding, onboarding.getString(button))
        waitFor { requests.isNotEmpty() }
        val request = requests.single()
        assertTrue(request, request.startsWith("POST /v2/auth/$provider ") && request.contains("\"token\":\"$token\""))
        return mainScreenList(onboarding, shown)
    }

    /** "Continue with Facebook": Facebook's log-in (the stand-in) hands the token of Bo's account; the main screen lists his dalnora. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun facebookSignInReachesTheMainScreenWithTheAccountsDalnoras() {
        val listed = socialSignIn("facebook", "facebook-token-bo", R.string.Auth_ContinueWith_Facebook, "Bag")
        assertTrue(listed.toString(), "Bag" in listed && "Wallet" !in listed)
    }

    /** A token that names no account's provider: the server refuses it, the social sign-in's error shows, nothing is stored. */
    @Test
    fun refusedSocialTokenShowsTheErrorAndStoresNothing() {
        SocialSignIn.accounts["google"] = "google-token-of-no-account"
        val onboarding = openLogIn()
        click(onboarding, onboarding.getString(R.string.Auth_ContinueWith_Google))

        val error = onboarding.getString(R.string.ActionSheet_SignIn_SocialFailed_Format, "Google")
        waitFor { texts().contains(error) }
        assertTrue(texts().toString(), texts().contains(error))
        assertTrue(requests.single().startsWith("POST /v2/auth/google "))
        assertFalse(onboarding.isSessionValid())
        assertTrue(server.requests.none { it.contains("/v2/user/") })
        // Its OK leaves the log-in screen as it was.
        click(onboarding, onboarding.getString(R.string.Action_Done))
        assertFalse(texts().contains(error))
        assertTrue(texts().contains(onboarding.getString(R.string.Auth_ContinueWith_Google)))
    }

    @Test
    fun forgotPasswordSendsTheResetRequest() {
        val onboarding = openLogIn()
        click(onboarding, onboarding.getString(R.string.Auth_ForgotPassword))
        setText(editable().last(), "user@example.com")
        click(onboarding, onboarding.getString(R.string.ForgotPassword_ResetButton))
        waitFor { requests.isNotEmpty() }

        val request = requests.single()
        assertTrue(request, request.startsWith("POST /v2/auth/reset-password ") && request.contains("user@example.com"))
        val sent = onboarding.getString(R.string.ActionSheet_ForgotPassword_SuccessMessage)
        waitFor { texts().contains(sent) }
        assertTrue(texts().toString(), texts().contains(sent))
    }

    /** MainActivity opens onboarding for a signed-out user; its first screen's (the landing's) "Log in" opens the sign-in form. */
    private fun openLogIn(): OnboardingActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        // The landing's buttons show their labels in capitals.
        click(onboarding, onboarding.getString(R.string.Action_LogIn).uppercase())
        return onboarding
    }

    /**
     * Signed in: Continue on the privacy step, Agree on the consent step; the launcher then opens the main screen,
     * whose items tab lists the account's items once the sync brought [item]: their texts.
     */
    private fun mainScreenList(onboarding: OnboardingActivity, item: String): List<String> {
        waitFor { texts().contains(onboarding.getString(R.string.PrivacySettings_Onboarding_Privacy_DescriptionText1)) }
        assertTrue(onboarding.isSessionValid())
        click(onboarding, onboarding.getString(R.string.Action_Continue))
        click(onboarding, onboarding.getString(R.string.Action_Agree))
        waitFor { shadowOf(onboarding).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(onboarding).nextStartedActivity).setup().get()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MainScreenActivity::class.java.name, next.component?.className)
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val screen = Robolectric.buildActivity(MainScreenActivity::class.java, next).setup().get()
        idle()
        screen.findViewById<View>(R.id.navigation_items)!!.performClick()
        idle()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().single()
        waitFor { shownTexts(list.requireView()).contains(item) }
        return shownTexts(list.requireView())
    }

    private fun logIn(activity: Activity, email: String, password: String) {
        val (emailField, passwordField) = editable()
        setText(emailField, email)
        setText(passwordField, password)
        click(activity, activity.getString(R.string.Action_LogIn))
        waitFor { requests.isNotEmpty() }
    }

    /** The app's work runs on background threads too: the main looper is idled until [condition] holds (3 s at most). */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            idle()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(activity: Activity, text: String) {
        waitFor { texts().contains(text) }
        val node = nodes().last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun logInButton(activity: Activity) =
        nodes().last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == activity.getString(R.string.Action_LogIn) } }

    private fun editable() = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun setText(node: SemanticsNode, text: String) {
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun texts() =
        nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** The semantics nodes of every window (dialogs stand in windows of their own). */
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
