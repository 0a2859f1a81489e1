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
