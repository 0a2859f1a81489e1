package net.dalnora.app

import android.app.Activity
import android.content.Intent
import net.dalnora.app.ComposeInput.done
import net.dalnora.app.ComposeInput.idle
import net.dalnora.app.ComposeInput.tap
import net.dalnora.app.ComposeInput.texts
import net.dalnora.app.ComposeInput.type
import net.dalnora.app.ComposeInput.waitFor
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The program's start on the local server (stubs/localserver, with its data file), as the README's start command
 * runs it: with -Dstart.email and -Dstart.password the user signs in with that account of the data file (by default
 * its first one), and each screen reached is printed.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = TestServer()

    @After
    fun stop() {
        server.stop()
        io.realm.k0_2.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }
    }

    /**
     * A new user: the launcher opens onboarding; "Log in", an empty password (sent by the keyboard's Done), a refused one, then the account's; the
     * privacy step's Continue, and Agree on the analytics consent step (the choice is sent to the server); the
     * launcher then opens the main screen, and does so again when started again.
     */
    @Test
    fun newUserSignsInAndReachesTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication && app.initialized)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertTrue(main.onboardingStarted)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        idle()
        println("First screen: " + shownTexts(onboarding.window.decorView).joinToString(" | "))
        val logIn = app.getString(R.string.Action_LogIn)
        // The landing's buttons show their labels in capitals.
        tap(logIn.uppercase())

        val email = System.getProperty("start.email") ?: "user@example.com"
        type(email, "")
        // Log in is off while the password is empty; the keyboard's Done on the password still submits the form.
        done()
        assertTrue(texts().toString(), texts().contains(app.getString(R.string.Form_PasswordHint)))
        assertTrue(server.requests.none { it.contains("/auth/") })

        type(null, "wrong")
        tap(logIn)
        val refused = app.getString(R.string.ActionSheet_SignIn_InvalidUsernameOrPassword)
        waitFor { texts().contains(refused) }
        assertTrue(texts().toString(), texts().contains(refused))

        type(null, System.getProperty("start.password") ?: "secret1")
        tap(logIn)
        val privacy = app.getString(R.string.PrivacySettings_Onboarding_Privacy_DescriptionText1)
        waitFor { texts().contains(privacy) }
        tap(app.getString(R.string.Action_Continue))
        tap(app.getString(R.string.Action_Agree))
        waitFor { shadowOf(onboarding).peekNextStartedActivity() != null }
        val restart = shadowOf(onboarding).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        waitFor { server.requests.any { it.contains("/privacy-settings ") } }
        val sent = server.requests.single { it.contains("/privacy-settings ") }
        assertTrue(sent, sent.startsWith("PUT ") && sent.contains("\"already_shown\":1") && sent.contains("\"analytics_diagnostics\":1"))

        val mainScreen = launch(restart)
        assertEquals(MainScreenActivity::class.java.name, mainScreen.component?.className)
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val shown = Robolectric.buildActivity(MainScreenActivity::class.java, mainScreen).setup().get()
        idle()
        println("Main screen: " + shownTexts(shown.window.decorView).joinToString(" | "))
        // Started again: the launcher opens the main screen.
        assertEquals(MainScreenActivity::class.java.name, launch(Intent(app, MainActivity::class.java)).component?.className)
    }

    /** Starts the launcher with [intent] and returns the screen it opens. */
    private fun launch(intent: Intent): Intent {
        val launcher: Activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        return shadowOf(launcher).nextStartedActivity
    }
}
