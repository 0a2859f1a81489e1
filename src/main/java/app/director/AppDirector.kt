/*
 * Coordinates app-wide reactions to sign-out, session expiry and foreground changes across the
 * components passed to its constructor. On creation it registers itself with the lifecycle
 * observer, the device manager and the EventBus so they can call back into it. logout resets
 * stored flags and stops work, services, receivers and notifications, then starts the
 * not-authenticated worker and clears the session. setForeground pushes the new state into
 * connections, scanning, the feature controller and the data tracker. On the session-expired event
 * it logs out and, when in the background, posts a notification that setForeground cancels when
 * the app returns.
 */
package app.director

import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.j1_2
import androidx.work.WorkManager

import app.lifecycle3.AppLifecycleObserver as AuthError
import sound.EvroTraType
import sound.SettingsStore
import app.auth.AuthProviderType
import app.auth.GoogleAuthProvider
import batterysaver.BatterySaverNotificationController
import app.dalnora.connection.DeviceManager
import app.core2.AppDependencies
import app.ralrinex.RalriNexController
import app.events.DalnoraRefreshEvent
import app.events.SessionExpiredEvent
import app.dalnora.detail2.KeyValueRepository
import app.keepalive.KeepAliveStarter
import app.logging.AppLog
import app.logging.Logger
import app.login.LoginClient
import app.map.MapPreferencesRepository
import app.notification.NotificationBase as AppNotifier
import app.dispatch2.ActionHandler
import app.notification.DeviceRefresher
import app.notification.EvroTraState
import app.outofrange.UserExitTimeRepository
import app.monitoring.PermissionGrantedMonitor
import app.platform.PlatformStarter
import textinput.MultiTypeHolder
import l50.SessionStoreRepository
import app.storage.KeyValueStoreHolder
import app.dalnora.storage.PreferencesStore

import com.google.android.play.core.appupdate.b_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import net.dalnora.app.keepalive.KeepAliveService
import net.dalnora.app.notifications.NotAuthenticatedNotificationWorker
import net.dalnora.app.permission.monitoring.PermissionGrantedMonitorWorker

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppDirector(
    val context: Context,
    private val scope: CoroutineScope,
    val appComponents: DeviceManager,
    eventBus: EventBus,
    val sessionProvider: SessionStoreRepository,
    private val featureFlags: RalriNexController,
    val dataManager: PlatformStarter,
    private val refresher: DeviceRefresher,
    val notificationController: AppNotifier,
    authError: AuthError,
    val uiScope: j1_2,
    private val foregroundState: EvroTraState,
    val keepAliveStarter: KeepAliveStarter,
    private val deviceTracker: UserExitTimeRepository,
    private val preferences: SettingsStore,
    private val appPreferences: MultiTypeHolder,
    val broadcastRegistry: BatterySaverNotificationController,
    private val monitorViewModel: j1_2,
    private val featureUsage: KeyValueStoreHolder,
    val locationSettings: PermissionGrantedMonitor,
    internal val notificationScheduler: AppDependencies,
    private val firmwareUpdatePrefs: KeyValueRepository,
    private val mapPreferences: MapPreferencesRepository
) : AuthError.ForegroundListener {
    /**
     * Only setForeground writes this, and onSessionExpiredEvent reads it. It starts false, so an
     * expiry before the first foreground callback is handled as background.
     */
    private var isInForeground: Boolean = false

    init {
        authError.appDirector = this
        appComponents.appDirector = this
        // After registration, the two @Subscribe methods below receive their events on the main
        // thread.
        eventBus.register(this)
    }

    /**
     * Only a Google provider gets a provider sign-out; every other provider goes straight to the
     * local cleanup.
     */
    fun logout(provider: AuthProviderType) {
        if (provider is GoogleAuthProvider) {
            val loginClient = LoginClient(context)
            // Both signOut and the final session clear are launched coroutines, so logout returns
            // before they finish and no later step waits for them.
            scope.launch(scope.coroutineContext) { loginClient.signOut() }
        }
        // These lines reset per-user one-time flags: the two "was open/displayed" flags become
        // false, and the selfie intro flag becomes true.
        deviceTracker.keyValueLocalDataSource.putBoolean("out_of_range_survey_was_open", false)
        preferences.keyValueLocalDataSource.putBoolean("battery_saver_notification_was_displayed", false)
        (appPreferences.value as PreferencesStore).putBoolean("selfie_show_intro", true)
        // Each feature-used timestamp is removed by its exact key.
        featureUsage.keyValueSource.run {
            remove("feature_used_at_ring_dalnora")
            remove("feature_used_at_ring_your_phone")
            remove("feature_used_at_see_on_map")
            remove("feature_used_at_out_of_range_alerts")
            remove("feature_used_at_change_ringtone")
            remove("feature_used_at_referral")
            remove("feature_used_at_firmware_update")
            remove("feature_used_at_find_in_native_app")
        }
        firmwareUpdatePrefs.keyValueSource.run {
            // The keys are collected first, then each is removed, so every entry under that prefix
            // goes, whatever suffix it carries.
            getEntriesWithPrefix("has_firmware_update_been_shown").keys.forEach { remove(it) }
        }
        mapPreferences.keyValueSource.remove("hide_fmd_compatible_items_info_on_map")
        dataManager.stop()
        uiScope.run {
            (l0 as Job?)?.cancel()
            l0 = null
        }

        if (Logger.isLoggable(3)) {
            Logger.log(3, "Stop", null)
        }
        // cancelUniqueWork matches by name and does nothing if no such work is scheduled.
        WorkManager.getInstance(context).cancelUniqueWork("UpdateGarleMexWorker")

        PermissionGrantedMonitorWorker.stopWorker(context)

        val receiver = broadcastRegistry.receiver
        // The enabled check stops unregisterReceiver from running on a receiver that is not
        // registered, which Android rejects with IllegalArgumentException. Clearing the flag
        // afterwards makes a repeated logout skip this block.
        if (receiver.enabled) {
            b_2.p0("BatterySaverStateBroadcastReceiver -> this")
            receiver.context.unregisterReceiver(receiver)
            receiver.enabled = false
        }

        keepAliveStarter.context.run {
            val service = Intent(this, KeepAliveService::class.java)
            stopService(service)
        }
        // The job is cancelled and its reference cleared, so nothing keeps holding the stopped
        // job.
        notificationScheduler.run {
            job?.cancel()
            job = null
        }
        // This removes every notification the app has posted, including a session-expired one
        // already showing.
        NotificationManagerCompat.from(context).cancelAll()

        NotAuthenticatedNotificationWorker.startWorker(context)
        scope.launch(scope.coroutineContext) { sessionProvider.clear() }
    }

    /**
     * The steps run in order: store the flag, update each connection and the connection
     * maintainer, update scanning, then the feature controller and the data tracker. On return to
     * the foreground, the expiry notification is dropped last.
     */
    override fun setForeground(isForeground: Boolean) {
        isInForeground = isForeground
        appComponents.run {
            AppLog.logDebug("r40.o", "setForegroundMode $isForeground")
            bleManager.run {
                AppLog.logInfo("yw.j", "appInForeground $isForeground")
                val values = connectionRegistry.entries.values
                val iterator = values.iterator()
                while (true) {
                    if (!iterator.hasNext()) break
                    val it = iterator.next()

                    val config = it.config
                    // Each registered connection gets the inverse of the flag; for example,
                    // foreground true sets inBackground to false.
                    config.inBackground = !isForeground
                    val state = it.state
                    state?.C()
                }
                val events = connectionMaintainer
                AppLog.logInfo("yw.n", "appInForeground: $isForeground")
                if (isForeground) {
                    if (!events.inForeground) {
                        events.inForeground = true
                    }
                } else {
                    events.inForeground = false
                }
            }

            scanState.appInForeground = isForeground
            if (isForeground) {
                // Scanning resumes only when coming to the foreground and shouldResumeScan returns
                // true. Going to the background doesn't stop a scan here.
                val bool = shouldResumeScan()
                if (bool) {
                    resumeScan()
                }
            }
        }
        featureFlags.foregroundMode = isForeground

        dataManager.foregroundTracker.run {
            inForeground = isForeground
            // The listener is optional; when none is set, only the flag changes.
            listener?.onForegroundChanged(isForeground)
        }
        if (isForeground) {
            if (Logger.isLoggable(3)) {
                Logger.log(3, "Remove SessionExpired notification", null)
            }
            // 1130 is the id of the session-expired notification
            notificationController.J().cancel(1130, null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDalnoraRefreshEvent(event: DalnoraRefreshEvent) {
        AppLog.logDebug("AppDirector", "Got DalnoraRefreshEvent.")
        refresher.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionExpiredEvent(event: SessionExpiredEvent) {
        AppLog.logDebug("AppDirector", "Log out (onSessionExpiredEvent)")
        // logout runs first and its cancelAll clears notifications. Because of that order, the
        // session-expired notice posted next is not removed.
        logout(event.provider)
        if (!isInForeground) {
            if (Logger.isLoggable(3)) {
                Logger.log(3, "Showing SessionExpired notification", null)
            }
            // The notice is posted under the essential-alerts type with the same id that
            // setForeground cancels.
            notificationController.T(EvroTraType.ESSENTIAL_ALERTS, 1130, null) { builder ->
                // Case 24 fills in the session-expired title and the intent that opens the app.
                ActionHandler(notificationController, 24).invoke(builder)
            }
        }
    }
}
