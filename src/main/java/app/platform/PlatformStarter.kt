/*
 * Starts and stops the platform for the signed-in session and schedules WorkManager jobs around
 * it. start checks, in order, whether platformState is already enabled, whether authSession holds
 * an assigned value, and whether a permission is missing, which schedules an hourly permission
 * check. It then claims isStarting under the object's lock so only one attempt proceeds. The
 * enabling step runs on appScope and re-enters start, so the result reaches the caller through the
 * already-started path. Failures go through failStart, which either reports to a waiting worker or
 * enqueues a network-bound retry job; stop releases the state and cancels that retry job.
 */
package app.platform

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.callbacks.PlatformListener
import app.device2.TypedHolder
import app.logging.Logger2
import app.monitoring.PermissionGrantedMonitor
import app.network3.HttpClientHolder
import app.pairing.sync.StateHolder
import app.remote.DalnoraRemoteSource as AuthSessionSource
import app.state.PlatformState
import app.tasks.TaskDispatcher
import app.async2.CallbackAdapter
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.dalnora.app.platform.PlatformPermissionsCheckWorker
import net.dalnora.app.platform.PlatformRetryPlatformStartWorker
import platform.StartResult
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit

class PlatformStarter(
    val appScope: CoroutineScope,
    val context: Context,
    val authSession: AuthSessionSource,
    val httpClientProvider: HttpClientHolder,
    val preferences: StateHolder,
    val userPrefs: app.dalnora.ui3.DalnoraCallbackAdapter,
    val permissionGrantedMonitor: PermissionGrantedMonitor,
) {
    /**
     * One state object per starter; its enabled flag is what start checks first and what the
     * launched step in start sets.
     */
    val platformState = PlatformState(0).apply {
        pending = false
        owner = this@PlatformStarter
        listener = PlatformListener(8)
    }

    /**
     * Volatile because the coroutine launched by start clears it without taking the lock under
     * which start and stop read and set it.
     */
    @Volatile
    var isStarting: Boolean = false

    /** Whether the app is in the foreground; AppDirector.setForeground keeps it current. */
    val foregroundTracker = ForegroundTracker()

    companion object {
        // Runs start with no callback, so a failure schedules the retry job instead of notifying a
        // worker.
        @JvmStatic
        fun restart(starter: PlatformStarter) {
            starter.start(null)
        }
    }

    /**
     * Runs once, asynchronously on appScope: with no session assigned, the state is released under
     * the same lock that start and stop use.
     */
    init {
        appScope.launch {
            if (!AppUtils.isAssigned(authSession.value)) {
                synchronized(this@PlatformStarter) {
                    platformState.release()
                }
            }
        }
    }

    /**
     * With a callback, the outcome goes to PlatformRetryPlatformStartWorker.handleStartResult,
     * with the callback's target cast to a result array and its argument to a CountDownLatch.
     * Without one, failures schedule the retry job.
     */
    fun start(callback: TaskDispatcher?) {
        var amp = Logger2.isLoggable(Log.INFO)
        var fos = Logger2.fileLogWriter
        if (amp) {
            Logger2.logWithCaller(Log.INFO, "Attempting start", null)
        }

        // Read without the lock; an attempt that is running but not yet enabled falls through to
        // the isStarting check below.
        if (platformState.enabled) {
            if (amp) {
                Logger2.logWithCaller(Log.INFO, "Already started", null)
            }
            if (callback != null) {
                val res = StartResult.Success
                PlatformRetryPlatformStartWorker.handleStartResult(
                    callback.target as Array<ListenableWorker.Result?>, callback.argument as CountDownLatch, res
                )
            }
            return
        }

        // A missing session gives Failure, not FailureCanRetry. With no callback, that still
        // enqueues the retry job.
        val notAssigned = !AppUtils.isAssigned(authSession.value)
        if (notAssigned) {
            amp = Logger2.isLoggable(Log.WARN)
            if (amp) {
                Logger2.logWithCaller(Log.WARN, "User not logged in. Cannot start Acme Core.", null)
            }
            failStart(callback, StartResult.Failure)
            return
        }
        // While a permission the platform needs is missing, its permissions checker job (PlatformPermissionsCheckWorker)
        // waits for it.
        if (!permissionGrantedMonitor.locationGranted || !permissionGrantedMonitor.backgroundLocationGranted ||
            !permissionGrantedMonitor.nearbyDevicesGranted
        ) {
            // Any start with one of the three permissions missing re-enqueues this hourly job with
            // REPLACE, which restarts its initial delay. This comes before the isStarting check,
            // so a start rejected as already attempting still reschedules it.
            val request = PeriodicWorkRequest.Builder(PlatformPermissionsCheckWorker::class.java, 1L, TimeUnit.HOURS)
                .setInitialDelay(PlatformPermissionsCheckWorker.WORKER_INITIAL_DELAY.inWholeMinutes, TimeUnit.MINUTES)
                .addTag("PlatformPermissionsCheckWorker")
            updatePermissionsCheckerJob(request.build())
        }

        // The check and the set happen under one lock, so two concurrent starts cannot both
        // proceed; the second gets FailureCanRetry.
        synchronized(this) {
            if (isStarting) {
                if (Logger2.isLoggable(Log.ASSERT)) {
                    Logger2.logWithCaller(Log.ASSERT, "Already attempting start", null)
                }
                val res = StartResult.FailureCanRetry
                failStart(callback, res)
                return
            } else {
                isStarting = true
            }
        }

        // The flag is cleared before the outcome is handled. The platform runs for the signed-in
        // session, so it is enabled while that session is assigned. The next start returns at the
        // already-started check, which reports success to a waiting worker.
        appScope.launch {
            isStarting = false
            // The session is checked again here, so a session unassigned since the check at the
            // top leads to Failure.
            platformState.enabled = AppUtils.isAssigned(authSession.value)
            if (platformState.enabled) {
                // Without a callback, restart calls start(null), which only logs "Already started"
                // and returns.
                if (callback == null) restart(this@PlatformStarter) else start(callback)
            } else {
                failStart(callback, StartResult.Failure)
            }
        }
    }

    /**
     * With a callback, the result is handed straight to the waiting worker. Otherwise the retry
     * job is enqueued, replacing any pending one, so repeated failures leave a single queued
     * retry.
     */
    fun failStart(callback: TaskDispatcher?, result: StartResult) {
        val amp = Logger2.isLoggable(Log.DEBUG)
        if (callback != null) {
            val fos = Logger2.fileLogWriter
            if (amp) {
                Logger2.logWithCaller(Log.DEBUG, "Failed to start Acme Core. Notifying listener.", null)
            }
            PlatformRetryPlatformStartWorker.handleStartResult(
                callback.target as Array<ListenableWorker.Result?>, callback.argument as CountDownLatch, result
            )
        } else {
            val fos2 = Logger2.fileLogWriter
            if (amp) {
                Logger2.logWithCaller(Log.DEBUG, "Failed to start Acme Core. Scheduling a job to retry.", null)
            }
            if (amp) {
                Logger2.logWithCaller(Log.DEBUG, "Start", null)
            }
            // Retry the start in the background once a network connection is available
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workManager = WorkManager.getInstance(context)
            // The initial delay is truncated to whole minutes (for example, 90 seconds becomes 1).
            // If the worker asks to retry, WorkManager waits 15, then 30, then 60 minutes,
            // doubling up to its own cap.
            val workRequest = OneTimeWorkRequest.Builder(PlatformRetryPlatformStartWorker::class.java)
                .setConstraints(constraints)
                .addTag("PlatformRetryPlatformStartWorker")
                .setInitialDelay(
                    PlatformRetryPlatformStartWorker.WORKER_INITIAL_DELAY.toLong(DurationUnit.MINUTES),
                    TimeUnit.MINUTES
                )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15L, TimeUnit.MINUTES)
                .build()
            // REPLACE cancels a queued retry and restarts its delay, so each new failure pushes
            // the retry back.
            workManager.enqueueUniqueWork(
                "PlatformRetryPlatformStartWorker",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
    }

    fun stop() {
        val amp = Logger2.isLoggable(Log.INFO)
        val fos = Logger2.fileLogWriter
        if (amp) {
            Logger2.logWithCaller(Log.INFO, "Stopping", null)
        }
        synchronized(this) {
            // A stop during an attempt is dropped, not deferred; nothing runs it again when the
            // attempt ends.
            if (isStarting) {
                if (amp) {
                    Logger2.logWithCaller(Log.INFO, "Attempt to stop while attempting start ignored", null)
                }
                return
            }
        }
        // The permissions checker job is left in place; only updatePermissionsCheckerJob cancels
        // it.
        platformState.release()
        if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.logWithCaller(Log.DEBUG, "Stop", null)
        }
        WorkManager.getInstance(context).cancelUniqueWork("PlatformRetryPlatformStartWorker")
    }

    /**
     * Sets the permissions checker job: null cancels it (PlatformPermissionsCheckWorker, once every
     * permission is held); a request replaces the pending one under the worker's unique name.
     */
    fun updatePermissionsCheckerJob(request: PeriodicWorkRequest?) {
        val workManager = WorkManager.getInstance(context)
        if (request == null) {
            workManager.cancelUniqueWork("PlatformPermissionsCheckWorker")
        } else {
            workManager.enqueueUniquePeriodicWork("PlatformPermissionsCheckWorker", ExistingPeriodicWorkPolicy.REPLACE, request)
        }
    }
}
