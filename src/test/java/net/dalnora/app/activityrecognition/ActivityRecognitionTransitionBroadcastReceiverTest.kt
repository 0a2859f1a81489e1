package net.dalnora.app.activityrecognition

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
import android.os.SystemClock
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import net.dalnora.app.keepalive.KeepAliveService

@RunWith(RobolectricTestRunner::class)
class ActivityRecognitionTransitionBroadcastReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication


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
        // The system hands the bound service's name to the connection.
        shadowOf(app).setComponentNameAndServiceForBindService(android.content.ComponentName(app, KeepAliveService::class.java), android.os.Binder())
    }

    @After
    fun signOut() = runBlocking { sessions.clear() }

    @Test
    fun transitionResultStartsKeepAliveService() {
        signIn()
        // As Play services delivers it: the transition result serialized into the intent's extras.
        val result = ActivityTransitionResult(listOf(ActivityTransitionEvent(DetectedActivity.WALKING,
            ActivityTransition.ACTIVITY_TRANSITION_ENTER, SystemClock.elapsedRealtimeNanos())))
        val intent = Intent("activity_transition")
        SafeParcelableSerializer.serializeToIntentExtra(result, intent, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
        assertTrue(ActivityTransitionResult.hasResult(intent))

        // Play services delivers it through the PendingIntent the app's start hands it with its request.
        val transitions = (app.component as AppComponent).permissionStateTrackerProvider.get() as activity.ActivityTransitionManager
        (transitions.pendingIntent.value as android.app.PendingIntent).send(app, 0, intent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(KeepAliveService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
    }
}
