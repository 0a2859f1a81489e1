/*
 * Clears the foreground-service notifier's shown flag whenever this receiver gets a broadcast. The
 * notifier comes from the application component, and it is injected once, the first time onReceive
 * runs on a given receiver instance.
 */
package net.dalnora.app.keepalive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.internal.measurement.z3_2
import app.component.AppComponent
import logging.Logger
import app.notification.ForegroundServiceNotifier as ForegroundServiceNotificationPresenter

class KeepAliveNotificationDeletedReceiver : BroadcastReceiver() {
    lateinit var foregroundServiceNotificationPresenter: ForegroundServiceNotificationPresenter

    @Volatile private var initialized = false
    private val lock = Any()

    // Injects dependencies from the application component on first use.
    private fun ensureInitialized(context: Context) {
        // Double-checked locking: the volatile flag lets later calls skip the lock, and the second
        // check inside the lock stops two threads from both injecting.
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    // The result of z3_2.P is cast to AppComponent. If the cast throws,
                    // initialized stays false.
                    val appComponent = z3_2.P(context) as AppComponent
                    foregroundServiceNotificationPresenter =
                        appComponent.foregroundServiceNotificationPresenterProvider.get()
                    initialized = true
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        ensureInitialized(context)
        if (Logger.isLoggable(Log.DEBUG)) {
            Logger.log(Log.DEBUG, "Notification dismissed by user.", null)
        }
        // KeepAliveService.onDestroy resets this same flag, so both ways a notification can go
        // away leave the presenter in the same state.
        foregroundServiceNotificationPresenter.isNotificationShown = false
    }
}
