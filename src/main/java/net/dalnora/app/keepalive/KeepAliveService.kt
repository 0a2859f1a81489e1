/*
 * Moves the service into the foreground with a notification when a start intent carries an origin
 * extra, and reports the result to the keep-alive manager as StartedInForeground or
 * NotStartedInForeground. onStartCommand reads the origin and the foreground service type from the
 * intent. If that type is already in the foreground, it skips the switch; otherwise it builds the
 * notification synchronously and calls startForeground in the way the SDK level allows.
 * foregroundStarted and foregroundServiceType remember the last successful switch. onDestroy
 * clears them, sets the manager to StoppedState, asks it to start the service again and resets the
 * presenter's shown flag. Create, stop and start events are logged to Firebase analytics.
 */
package net.dalnora.app.keepalive

import app.ui.util.logEvent
import app.ui.util.logEventWithParams
import android.app.ForegroundServiceStartNotAllowedException
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import extras.IntentExtras
import keepalive.KeepAliveBaseService
import app.keepalive.KeepAliveStarter as KeepAliveManager
import app.keepalive.NotStartedInForeground
import app.keepalive.StartedInForeground
import app.keepalive.StoppedState
import kotlinx.coroutines.runBlocking
import logging.Logger
import net.dalnora.app.analytics.firebase.AppLifecycleEventsLogger
import net.dalnora.app.keepalive.helper.ForegroundServiceType
import app.notification.ForegroundServiceNotifier as ForegroundServiceNotificationPresenter

class KeepAliveService : KeepAliveBaseService() {

    lateinit var appLifecycleEventsLogger: AppLifecycleEventsLogger
    lateinit var keepAliveManager: KeepAliveManager
    lateinit var foregroundServiceNotificationPresenter: ForegroundServiceNotificationPresenter

    /**
     * Becomes true only after a startForeground call succeeds on this instance, and goes back to
     * false in onDestroy.
     */
    private var foregroundStarted = false
    /**
     * Holds the type used by the last successful switch. onStartCommand compares it with the
     * incoming type to avoid calling startForeground again.
     */
    private var foregroundServiceType: ForegroundServiceType? = null

    /**
     * A plain Binder with no custom interface, created on the first bind.
     */
    private val binder by lazy { Binder() }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        if (Logger.isLoggable(Log.INFO)) {
            Logger.logWithTag(Log.INFO, "Lifecycle", "KeepAliveService created")
        }
        appLifecycleEventsLogger.firebaseAnalytics.logEvent("app_service_start")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Logger.isLoggable(Log.INFO)) {
            Logger.logWithTag(Log.INFO, "Lifecycle", "KeepAliveService destroyed")
        }

        foregroundServiceType = null
        foregroundStarted = false
        appLifecycleEventsLogger.firebaseAnalytics.logEvent("app_service_stop")
        // The manager is set to StoppedState before startKeepAliveService is called with origin
        // ServiceUnbound and isFirstTry = true, so destroying the service at once requests a new
        // start.
        keepAliveManager.state = StoppedState

        keepAliveManager.startKeepAliveService(
            origin = AppLifecycleEventsLogger.StartAttemptOrigin.ServiceUnbound,
            isFirstTry = true,
        )

        if (Logger.isLoggable(Log.DEBUG)) {
            Logger.log(Log.DEBUG, "Notification dismissed via stopForeground from service.", null)
        }
        foregroundServiceNotificationPresenter.isNotificationShown = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Read once and reused for both Lifecycle log messages in this method.
        val isLoggable = Logger.isLoggable(Log.INFO)

        // The superclass's return value is ignored, and every path below returns START_STICKY.
        super.onStartCommand(intent, flags, startId)

        // This is null when the intent is null, as on a sticky restart with no pending intent, or
        // when the extra is missing.
        val startAttemptOrigin =
            intent?.let {
                IntentExtras.getParcelableExtra(
                    intent,
                    "start_attempt_origin",
                    AppLifecycleEventsLogger.StartAttemptOrigin::class.java,
                )
            }
        val foregroundServiceType =
            intent?.let {
                IntentExtras.getParcelableExtra(
                    intent,
                    "foreground_service_type",
                    ForegroundServiceType::class.java,
                )
            }
        if (isLoggable) {
            Logger.logWithTag(
                Log.INFO,
                "Lifecycle",
                "KeepAliveService onStartCommand, " +
                    "${startAttemptOrigin?.paramValue}, foregroundServiceType: $foregroundServiceType",
            )
        }

        // Without an origin, nothing is switched and the manager's state is left as it was.
        if (startAttemptOrigin != null) {
            // For example, a second start with the same type while already in the foreground only
            // reports StartedInForeground again. A different type, including null after a non-null
            // one, goes through startForeground again.
            if (foregroundStarted && foregroundServiceType == this.foregroundServiceType) {
                keepAliveManager.state = StartedInForeground(foregroundServiceType)
                return START_STICKY
            }
            val notification =
                runBlocking { foregroundServiceNotificationPresenter.createNotification() }

            var success =
                if (Build.VERSION.SDK_INT >= 29) {
                    if (Logger.isLoggable(Log.DEBUG)) {
                        Logger.log(
                            Log.DEBUG,
                            "Switch to foreground with foreground service type: $foregroundServiceType",
                            null,
                        )
                    }
                    // On API 29 and above, a missing type or FOREGROUND_SERVICE_TYPE_NONE counts
                    // as a failure, and startForeground is not called.
                    if (foregroundServiceType == null || foregroundServiceType.type == ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE) {
                        false
                    } else {
                        // On API 29 and 30 startForeground is called without a catch.
                        // ForegroundServiceStartNotAllowedException exists only from API 31.
                        if (Build.VERSION.SDK_INT < 31) {
                            // 1020 is passed as the notification id, and every branch passes the
                            // same id.
                            startForeground(
                                1020,
                                notification,
                                foregroundServiceType.type,
                            )
                            foregroundServiceNotificationPresenter
                                .onNotificationShown()
                            true
                        } else {
                            try {
                                startForeground(
                                    1020,
                                    notification,
                                    foregroundServiceType.type,
                                )
                                foregroundServiceNotificationPresenter
                                    .onNotificationShown()
                                true
                            } catch (e: ForegroundServiceStartNotAllowedException) {
                                if (Logger.isLoggable(Log.ERROR)) {
                                    Logger.log(Log.ERROR, "Starting this service in foreground failed.", e)
                                }
                                false
                            } catch (e: SecurityException) {
                                if (Logger.isLoggable(Log.ERROR)) {
                                    Logger.log(Log.ERROR, "Starting this service in foreground failed.", e)
                                }
                                false
                            }
                        }
                    }
                } else {
                    // Below API 29 the type is ignored and the two-argument startForeground is
                    // used, so this path always reports success.
                    if (Logger.isLoggable(Log.DEBUG)) {
                        Logger.log(Log.DEBUG, "Switch to foreground", null)
                    }
                    startForeground(1020, notification)
                    foregroundServiceNotificationPresenter.onNotificationShown()
                    true
                }
            if (isLoggable) {
                Logger.logWithTag(
                    Log.INFO,
                    "Lifecycle",
                    "Switching KeepAliveService to foreground. Succeeded: $success",
                )
            }
            // Only a success updates the remembered type and logs app_service_started with the
            // origin's paramValue.
            if (success) {
                this.foregroundServiceType = foregroundServiceType
                foregroundStarted = true
                appLifecycleEventsLogger.firebaseAnalytics.logEventWithParams(
                    "app_service_started",
                    "origin" to startAttemptOrigin.paramValue,
                )
            }
            // NotStartedInForeground is reported even when the service was already in the
            // foreground with another type and only the new switch failed. In that case
            // foregroundStarted and the old type stay as they were.
            keepAliveManager.state =
                if (success) {
                    StartedInForeground(foregroundServiceType)
                } else {
                    NotStartedInForeground
                }
            return START_STICKY
        } else {
            return START_STICKY
        }
    }

    /**
     * Only logs. Removing the task causes no other action here.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        if (Logger.isLoggable(Log.DEBUG)) {
            Logger.log(Log.DEBUG, "onTaskRemoved", null)
        }
    }

    override fun onTrimMemory(level: Int) {
        if (Logger.isLoggable(Log.WARN)) {
            Logger.log(Log.WARN, "onTrimMemory $level", null)
        }
    }
}
