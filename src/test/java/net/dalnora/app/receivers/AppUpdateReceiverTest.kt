package net.dalnora.app.receivers

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import l50.SessionStoreRepository
import net.dalnora.domain.device.DeviceId
import org.junit.After
import app.user.UserId
import net.dalnora.app.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import net.dalnora.app.keepalive.KeepAliveService

@RunWith(RobolectricTestRunner::class)
class AppUpdateReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication


    init {
        // The system hands the bound service's name to the connection (the start binds it too).
        shadowOf(app).setComponentNameAndServiceForBindService(android.content.ComponentName(app, KeepAliveService::class.java), android.os.Binder())
    }

    private val sessions = (app.appComponentHolder.generatedComponent() as AppComponent)
        .sessionStoreRepositoryProvider.get() as SessionStoreRepository

    /** A signed-in user with the keep-alive permissions, the session stored as sign-in stores it. */
    private fun signIn() {
        val session = SessionStore(UserId(5), "token", 1, DeviceId(9), "a@b.c", AuthProviderId(1), "email", null)
        val write = SessionStoreRepository::class.java.getDeclaredMethod("write", SessionStore::class.java, Continuation::class.java)
        write.isAccessible = true
        runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { write.invoke(sessions, session, it) } }
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    @After
    fun signOut() = runBlocking { sessions.clear() }

    @Test
    fun packageReplacedStartsKeepAliveService() {
        signIn()
        AppUpdateReceiver().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(KeepAliveService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
    }

    @Test
    fun otherActionStartsNothing() {
        // onReceive handles another action at once (nothing is posted). What the app's own start started (a session
        // left by an earlier test in this JVM) is taken off first.
        while (shadowOf(app).nextStartedService != null) Unit
        AppUpdateReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_ADDED))
        assertNull(shadowOf(app).nextStartedService)
    }
}
