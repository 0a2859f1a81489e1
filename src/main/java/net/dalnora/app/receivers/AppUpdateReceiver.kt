/*
 * Restarts the keep-alive service when the app's own package has been replaced, tagging the start
 * with the app-update origin. The receiver has a no-argument constructor, so its dependency is
 * pulled from the application component on the first broadcast.
 */
package net.dalnora.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.measurement.z3_2
import app.component.AppComponent
import app.keepalive.KeepAliveStarter
import logging.Logger
import net.dalnora.app.analytics.firebase.AppLifecycleEventsLogger.StartAttemptOrigin
import receivers.ReceiverComponent

class AppUpdateReceiver : BroadcastReceiver() {

    private val lock = Any()
    @Volatile private var injected = false

    lateinit var keepAliveManager: KeepAliveStarter

    override fun onReceive(context: Context, intent: Intent) {
        inject(context)
        val action = intent.action
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            if (Logger.isLoggable(3)) {
                Logger.log(3, "The application has been updated.", null)
            }
            keepAliveManager.startKeepAliveService(StartAttemptOrigin.AppUpdated, true)
        } else {
            Logger.log(7, null, Exception("On App update, wrong action received $action"))
        }
    }

    // Resolves the dependencies from the application component only once.
    private fun inject(context: Context) {
        // The unlocked check skips the lock once injected is set, and @Volatile makes that write
        // visible to other threads. The second check inside the lock stops two racing calls from
        // both fetching the provider.
        if (!injected) {
            synchronized(lock) {
                if (!injected) {
                    keepAliveManager = ((z3_2.P(context) as ReceiverComponent) as AppComponent)
                        .keepAliveManagerProvider.get()
                    injected = true
                }
            }
        }
    }
}
