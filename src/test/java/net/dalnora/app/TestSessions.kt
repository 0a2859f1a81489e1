package net.dalnora.app

import android.app.Activity
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.onboarding.OnboardingActivity
import net.dalnora.domain.device.DeviceId
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Stores [session] in the test's app as the sign-in does (SessionStoreRepository.write, which no public member
 * reaches); null signs out.
 */
fun signIn(session: SessionStore? = SessionStore(UserId(7L), "token", 1L, DeviceId(11L), "user@example.com", AuthProviderId(1L), "email", null)) {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    val sessions = (app.component as AppComponent).sessionStore()
    val write = sessions.javaClass.getDeclaredMethod("write", SessionStore::class.java, kotlin.coroutines.Continuation::class.java)
    write.isAccessible = true
    runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { write.invoke(sessions, session, it) } }
}

/**
 * Signs in with [email] and [password] through the app's own screens, as a new user does: the launcher (MainActivity)
 * opens onboarding (or [onboarding], shown already), "Log in" takes the e-mail and password, Continue on the privacy step and Agree on the consent step hand back to the launcher.
 * The sync then fetches the user's state from the test's server.
 */
fun logIn(email: String = "user@example.com", password: String = "secret1", onboarding: OnboardingActivity = launcherOnboarding()) {
    // The first Compose screen of a test JVM takes a while to show.
    // The landing's buttons show their labels in capitals.
    val landingLogIn = onboarding.getString(R.string.Action_LogIn).uppercase()
    ComposeInput.waitFor(30) { ComposeInput.texts().contains(landingLogIn) }
    ComposeInput.tap(landingLogIn)
    ComposeInput.type(email, password)
    ComposeInput.tap(onboarding.getString(R.string.Action_LogIn))
    val privacy = onboarding.getString(R.string.PrivacySettings_Onboarding_Privacy_DescriptionText1)
    ComposeInput.waitFor { ComposeInput.texts().contains(privacy) }
    ComposeInput.tap(onboarding.getString(R.string.Action_Continue))
    ComposeInput.tap(onboarding.getString(R.string.Action_Agree))
    ComposeInput.waitFor { shadowOf(onboarding as Activity).peekNextStartedActivity() != null }
    assertEquals(MainActivity::class.java.name, shadowOf(onboarding as Activity).nextStartedActivity?.component?.className)
}

/** The onboarding that the launcher (MainActivity) opens for a user not signed in. */
private fun launcherOnboarding(): OnboardingActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    ComposeInput.waitFor(30) { shadowOf(main).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}

/** The main screen as the launcher opens it for a signed-in user: MainActivity starts it, and it is built from that intent. */
fun openMainScreen(): MainScreenActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    ComposeInput.idle()
    val next = shadowOf(main).nextStartedActivity
    assertEquals(MainScreenActivity::class.java.name, next.component?.className)
    return Robolectric.buildActivity(MainScreenActivity::class.java, next).setup().get().also { ComposeInput.idle() }
}
