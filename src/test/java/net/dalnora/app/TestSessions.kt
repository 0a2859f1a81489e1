package net.dalnora.app

import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import net.dalnora.domain.device.DeviceId
import org.robolectric.RuntimeEnvironment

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
 * Signs in through the app's own screens (MainActivity -> onboarding -> "Log in", e-mail and password, the privacy
 * step), so the program stores the session and starts its sync as after a real sign-in; the launcher's next start then
 * opens the main screen.
 */
fun signInOnScreens(email: String = "user@example.com", password: String = "secret1") {
    val main = org.robolectric.Robolectric.buildActivity(net.dalnora.app.ui.main.MainActivity::class.java).setup().get()
    ComposeInput.idle()
    val onboarding = org.robolectric.Robolectric.buildActivity(
        net.dalnora.app.ui.onboarding.OnboardingActivity::class.java,
        org.robolectric.Shadows.shadowOf(main).nextStartedActivity,
    ).setup().get()
    ComposeInput.idle()
    ComposeInput.tap(onboarding.getString(R.string.Action_LogIn))
    ComposeInput.type(email, password)
    ComposeInput.tap(onboarding.getString(R.string.Action_LogIn))
    ComposeInput.tap(onboarding.getString(R.string.Action_Continue))
    ComposeInput.waitFor { org.robolectric.Shadows.shadowOf(onboarding as android.app.Activity).peekNextStartedActivity() != null }
}
