/*
 * Coordinates sync runs so that only one is active at a time. startSync cancels any pending timer.
 * If a run is already flagged, it queues a request and logs an error once that run exceeds thirty
 * minutes of uptime. Otherwise it flags the run, records its start uptime and hands the pending
 * requests to a completion callback. It then clears leftover outgoing data, fills the network sync
 * in a Realm transaction, emits a start event and sends. No method here clears
 * isSyncQueuedOrRunning.
 */
package sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import completion.SyncCompletionCallback
import storage.RealmProvider
import monitor.MonitorCallback
import request.SyncRequestCallback
import syncstate.SyncState
import task.runner.TaskRunnable
import logging.Logger
import util.Utils
import java.io.IOException
import java.util.ArrayList
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class SyncManager(
    val context: Context,
    val networkSync: SyncQueueProcessor
) {
    /**
     * Main-looper handler: cancelTimer removes callbacks from it and runOnMainThread posts to it.
     */
    val mainThreadHandler = Handler(Looper.getMainLooper())

    var syncState: SyncState? = null

    /** The DeviceManager, which registers itself at its start. */
    var director: app.dalnora.connection.DeviceManager? = null

    /**
     * While true, startSync only queues a request instead of starting a second run.
     */
    var isSyncQueuedOrRunning = false

    // Requests collected until the next sync starts.
    var requestSyncQueue = ArrayList<SyncRequest>()

    var timer: TaskRunnable? = null

    /**
     * Uptime of the last sync start.
     */
    var startUpTime: Long? = null
    /**
     * Reset to null by every startSync call, even one that only queues a request.
     */
    var syncEndTime: Long? = null

    init {
        NetworkStateMonitor(context, MonitorCallback(this, 10)).register()
    }

    fun cancelTimer() {
        timer?.let {
            if (Logger.isLoggable(3)) {
                Logger.log(3, "Canceling existing timer.", null)
            }
            // Drops the runnable only if it is still pending; one already running is not
            // interrupted.
            mainThreadHandler.removeCallbacks(it)
        }
        timer = null
    }

    fun runOnMainThread(action: () -> Unit) {
        // Already on the main thread, the action runs inline; otherwise it is posted and runs
        // later.
        if(Thread.currentThread() == mainThreadHandler.looper.thread) {
            action()
            return
        }

        mainThreadHandler.post {
            action()
        }
    }

    fun startSync() {

        val isDebug = Logger.isLoggable(3)

        cancelTimer()

        syncEndTime = null

        if (isSyncQueuedOrRunning) {
            if (isDebug) {
                Logger.log(3, "Sync is in progress, will run it again after it's finished.", null)
            }
            requestSyncQueue.add(SyncRequest(null))
            // uptimeMillis excludes deep sleep, so 40 minutes elapsed with 15 asleep counts as 25,
            // under the 30-minute limit.
            val syncRunTime = startUpTime?.let {
                (SystemClock.uptimeMillis() - it).milliseconds
            } ?: Duration.ZERO

            // Only logged; the run is not cancelled and the queued request stays.
            if (syncRunTime > MINUTES_UNTIL_SYNC_IS_STUCK) {
                val exception = IOException("Sync running for ${MINUTES_UNTIL_SYNC_IS_STUCK.inWholeMinutes} + minutes.")
                if (Logger.isLoggable(7)) {
                    Logger.log(
                        7,
                        "Sync has been running for ${syncRunTime.inWholeMinutes} minutes (without time spent in sleep).",
                        exception
                    )
                }
            }

            return
        }

        if (isDebug) {
            Logger.log(3, "Starting sync.", null)
        }

        isSyncQueuedOrRunning = true

        startUpTime = SystemClock.uptimeMillis()

        // The list is swapped, not copied: the callback keeps these requests, and requests queued
        // during this run wait in the new list.
        val syncRequestsCopy = requestSyncQueue

        requestSyncQueue = ArrayList()

        val onFinished = SyncCompletionCallback(4, this, syncRequestsCopy)

        // Hands the copied requests to the network sync and starts sending.
        Utils.logDebug("s40.d", "Sync")
        networkSync.isDone = false
        networkSync.onFinished = onFinished
        Utils.logDebug("s40.d", "prepareUpdateData")
        val dataToSend = networkSync.dataToSend
        // Leftover data from an earlier run is logged with a stack trace and discarded, not sent
        // with this run.
        if (!dataToSend.isEmpty()) {
            Utils.logWarning(
                "s40.d",
                "dataToSend already contains ${dataToSend.size} requests. Clearing it.",
                Exception("dataToSend already contains some data. Clearing it.")
            )
            networkSync.clearDataToSend()
        }

        // use closes the Realm when the block ends, even if the transaction throws.
        RealmProvider.getRealm().use { realm ->
            if (realm.isAutoRefresh) {
                realm.isAutoRefresh = false
            }
            realm.executeTransaction(SyncRequestCallback(networkSync, 12))
        }

        networkSync.eventHub.listener?.onEvent(SyncEvent.SYNC_START)

        networkSync.send(true)
    }

    companion object {
        val SECONDS_UNTIL_NEW_SYNC_DEBOUNCE = 5.seconds
        val SECONDS_SYNC_IS_STUCK = 20.seconds
        val MINUTES_UNTIL_SYNC_IS_STUCK = 30.minutes
    }
}
