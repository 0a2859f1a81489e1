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
 * Signs in as a user does: the launcher, onboarding's "Log in" with [email] and [password], then Continue on the
 * privacy step; the launcher is then asked for again.
 */
fun signInThroughScreens(email: String, password: String) {
    val main = org.robolectric.Robolectric.buildActivity(net.dalnora.app.ui.main.MainActivity::class.java).setup().get()
    ComposeInput.idle()
    val onboarding = org.robolectric.Robolectric.buildActivity(net.dalnora.app.ui.onboarding.OnboardingActivity::class.java,
        org.robolectric.Shadows.shadowOf(main).nextStartedActivity).setup().get()
    ComposeInput.idle()
    ComposeInput.tap(onboarding.getString(R.string.Action_LogIn))
    ComposeInput.type(email, password)
    ComposeInput.tap(onboarding.getString(R.string.Action_LogIn))
    val privacy = onboarding.getString(R.string.PrivacySettings_Onboarding_Privacy_DescriptionText1)
    ComposeInput.waitFor { ComposeInput.texts().contains(privacy) }
    ComposeInput.tap(onboarding.getString(R.string.Action_Continue))
    ComposeInput.waitFor { org.robolectric.Shadows.shadowOf(onboarding as android.app.Activity).peekNextStartedActivity() != null }
}
