package onboarding.nav

import android.app.Activity
import app.component.AppComponent
import kotlinx.coroutines.runBlocking
import net.dalnora.app.ComposeInput
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.app.TestServer
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sign-up from onboarding (MainActivity -> OnboardingActivity -> Start -> Continue, the account-setup step's e-mail
 * sign-up) against the local server: a short password is refused before any request, an e-mail that has an account
 * is refused by the server, a new one makes the account and goes on like a sign-in (privacy, consent, launcher).
 */
@RunWith(RobolectricTestRunner::class)
class EmailPasswordSignUpRouteTest {
    private lateinit var server: TestServer
    private val registers get() = server.requests.filter { it.startsWith("POST /v2/auth/register ") }

    @Before
    fun startServer() {
        server = TestServer()
    }

    @After
    fun stopServer() {
        server.stop()
        val app = RuntimeEnvironment.getApplication() as MainApplication
        runBlocking { (app.component as AppComponent).sessionStore().clear() }
        io.realm.k0_2.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }
    }

    @Test
    fun aNewUserSignsUpAndReachesTheLauncher() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ComposeInput.idle()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        ComposeInput.idle()
        ComposeInput.tap(onboarding.getString(R.string.Action_Start).uppercase())
        ComposeInput.tap(onboarding.getString(R.string.Action_Continue))
        // The form's button shows its label in capitals.
        val signUp = onboarding.getString(R.string.Action_SignUp).uppercase()

        ComposeInput.type("Cy", "cy@example.com", "short")
        ComposeInput.tap(signUp)
        val hint = onboarding.getString(R.string.Form_PasswordHint)
        ComposeInput.waitFor { ComposeInput.texts().contains(hint) }
        assertTrue(ComposeInput.texts().toString(), ComposeInput.texts().contains(hint))
        assertTrue(registers.isEmpty())

        ComposeInput.type("Cy", "user@example.com", "longsecret")
        ComposeInput.tap(signUp)
        val taken = onboarding.getString(R.string.ActionSheet_Register_EmailAlreadyUsedDescription)
        ComposeInput.waitFor { ComposeInput.texts().contains(taken) }
        assertTrue(ComposeInput.texts().toString(), ComposeInput.texts().contains(taken))

        ComposeInput.type("Cy", "cy@example.com", "longsecret")
        ComposeInput.tap(signUp)
        val privacy = onboarding.getString(R.string.PrivacySettings_Onboarding_Privacy_DescriptionText1)
        ComposeInput.waitFor { ComposeInput.texts().contains(privacy) }
        assertEquals(2, registers.size)
        assertTrue(registers.last(), registers.last().contains("\"first_name\":\"Cy\"") && registers.last().contains("\"email\":\"cy@example.com\""))
        assertTrue(onboarding.isSessionValid())

        ComposeInput.tap(onboarding.getString(R.string.Action_Continue))
        ComposeInput.tap(onboarding.getString(R.string.Action_Agree))
        ComposeInput.waitFor { shadowOf(onboarding as Activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding as Activity).nextStartedActivity?.component?.className)
        // The sync fetches the new user's state (the server's new account, not user 7).
        val newUserState: (String) -> Boolean = { it.startsWith("GET /v2/user/") && it.contains("/state ") && !it.startsWith("GET /v2/user/7/") }
        ComposeInput.waitFor { server.requests.any(newUserState) }
        assertTrue(server.requests.toString(), server.requests.any(newUserState))
    }
}
