/*
 * Produces the foreground service notification, whose content depends on whether the scan results
 * are empty when it is built. Construction launches a first build in the given scope. The service
 * gets the notification through createNotification and calls onNotificationShown once it is
 * posted. From then on, updateNotification reruns the build in a coroutine; before then, update
 * requests are only logged and dropped.
 */
package app.notification

import android.app.Notification
import android.content.Context
import android.util.Log
import androidx.compose.foundation.lazy.layout.k0_2
import app.compat.ForegroundNotificationConfigurer
import app.logging.Logger2
import app.monitoring.PermissionGrantedMonitor
import sound.EvroTraType
import app.dalnora.actions.TrackerRequestFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ForegroundServiceNotifier(
    context: Context,
    private val coroutineScope: CoroutineScope,
    private val dataSource: TrackerRequestFactory,
    private val settingsRepository: PermissionGrantedMonitor,
) : k0_2(context) {

    /**
     * Set only by onNotificationShown; nothing in this class sets it back to false, and it gates
     * updateNotification.
     */
    var isNotificationShown = false

    init {
        coroutineScope.launch {
            showTrackerNotification()
        }
    }

    /** The foreground service's notification, as KeepAliveService hands it to startForeground. */
    suspend fun createNotification(): Notification = showTrackerNotification()

    private suspend fun showTrackerNotification(): Notification {
        if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.log(Log.DEBUG, "Create foreground service notification.", null)
        }

        // first() suspends until the scan results flow emits, so every build waits for a result
        // list; an empty list selects the no-trackers variant.
        val trackers = dataSource.repository.scanResults.first()
        val showNoTrackers = trackers.isEmpty()
        if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.log(Log.DEBUG, "Show no Trackers: $showNoTrackers", null)
        }
        return E(
            EvroTraType.FOREGROUND_SERVICE,
            ForegroundNotificationConfigurer(1, this, showNoTrackers)
        )
    }

    fun onNotificationShown() {
        if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.log(Log.DEBUG, "Notification shown via startForegroundService.", null)
        }
        isNotificationShown = true
    }

    fun updateNotification() {
        if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.log(Log.DEBUG, "Attempting update.", null)
        }

        // Requests made before onNotificationShown are not queued, so an update asked for too
        // early is lost.
        if (isNotificationShown) {
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.log(Log.DEBUG, "Updating notification.", null)
            }
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.log(Log.DEBUG, "Showing notification", null)
            }
            // The caller returns at once; the wait for scan results happens inside the launched
            // coroutine.
            coroutineScope.launch { showTrackerNotification() }
        } else {
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.log(Log.DEBUG, "Not updating notification as it's not shown.", null)
            }
        }
    }
}
