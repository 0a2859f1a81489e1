/*
 * Decides whether to start KeepAliveService in the foreground and, when a start fails, schedules
 * WorkManager work that requests a restart push. startKeepAliveService first derives the needed
 * permissions and foreground service type from the API level. It then weighs the origin against
 * the stored start time and latest exit, and checks the remote assignment, the pending flag and
 * the current state. A successful start binds the service and cancels queued restart-push work; a
 * failure enqueues one replaceable work request. The state and startPending fields are only read
 * here.
 */
package app.keepalive

import android.app.ForegroundServiceStartNotAllowedException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import app.account.isAssigned
import app.analytics3.SettingsAnalytics
import app.dalnora.ui3.DalnoraCallbackAdapter
import app.context.ContextHolder
import app.context.KeepAliveServiceStartConditions
import app.window.findLatestMatchingExit
import app.logging.Logger2
import app.monitoring.PermissionGrantedMonitor
import app.outofrange.UserExitTimeRepository
import app.push.RequestPriorityContinuation
import app.remote.DalnoraRemoteSource
import app.ui.util.logEventWithParams
import net.dalnora.app.util.PermissionUtils
import kotlinx.coroutines.CoroutineScope
import net.dalnora.app.analytics.firebase.AppLifecycleEventsLogger.StartAttemptOrigin
import net.dalnora.app.keepalive.KeepAliveService
import net.dalnora.app.keepalive.helper.ForegroundServiceType
import net.dalnora.app.keepalive.requestpush.RequestRestartPushWorker
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit

class KeepAliveStarter(
    val context: Context,
    private val keepAliveServiceHelper: ContextHolder,
    val analytics: SettingsAnalytics,
    private val dalnoraRemoteSource: DalnoraRemoteSource,
    private val requestPriorityContinuation: RequestPriorityContinuation,
    val applicationScope: CoroutineScope,
    val userExitTimeRepository: UserExitTimeRepository,
    val dalnoraCallbackAdapter: DalnoraCallbackAdapter,
    val permissionGrantedMonitor: PermissionGrantedMonitor,
) {
    /**
     * Last known service state, starting at InitialState; startKeepAliveService reads it to decide
     * whether an attempt is needed but never assigns it.
     */
    var state: DalnoraModel = InitialState
    /**
     * While true, startKeepAliveService skips every start attempt; this class only reads it.
     */
    var startPending = false
    /**
     * One connection object is reused for every bind, and its callbacks only log.
     */
    private val keepAliveServiceConnection = KeepAliveServiceConnection()

    /**
     * Starts KeepAliveService in the foreground when the needed permissions are granted and the user
     * hasn't exited the app since the latest start request.
     *
     * If the service can't be started, a RequestRestartPushWorker is scheduled to request a restart push.
     */
    fun startKeepAliveService(origin: StartAttemptOrigin, isFirstTry: Boolean) {
        // Holds the time of the latest explicit start request under
        // "app_lifecycle_user_requested_start", which later implicit starts compare with the
        // latest exit.
        val preferenceStore = userExitTimeRepository.keyValueLocalDataSource
        // Level-4 logging is checked once and reused for the three info logs below.
        val doLog = Logger2.isLoggable(4)

        val hasLocationPermissions = PermissionUtils.hasLocationPermission(context)
        // From API 29 on, the result comes from two permission checks; below 29 only the location
        // permission counts and no foreground service type is passed.
        val conditions = if (Build.VERSION.SDK_INT >= 29) {
            // On API 31 and above this is true only with the Bluetooth permissions; on API 29 and
            // 30 only with the location permission.
            val hasLocationAccess =
                if ((Build.VERSION.SDK_INT >= 31 && PermissionUtils.hasBluetoothPermissions(context)) ||
                    (Build.VERSION.SDK_INT < 31 && hasLocationPermissions)
                ) {
                    true
                } else {
                    false
                }
            val hasBackgroundAccess = PermissionUtils.hasBackgroundLocationPermission(context)
            // Example: location access without background access gives type 16, background access
            // alone gives 8, and neither gives no type and marks the permissions as missing, which
            // blocks the start.
            when {
                hasBackgroundAccess && hasLocationAccess ->
                    KeepAliveServiceStartConditions(
                        hasAnyNeededPermissions = true,
                        foregroundServiceType = ForegroundServiceType(24),
                    )

                hasLocationAccess ->
                    KeepAliveServiceStartConditions(
                        hasAnyNeededPermissions = true,
                        foregroundServiceType = ForegroundServiceType(16),
                    )

                hasBackgroundAccess ->
                    KeepAliveServiceStartConditions(
                        hasAnyNeededPermissions = true,
                        foregroundServiceType = ForegroundServiceType(8),
                    )

                else ->
                    KeepAliveServiceStartConditions(
                        hasAnyNeededPermissions = false,
                        foregroundServiceType = null,
                    )
            }
        } else {
            KeepAliveServiceStartConditions(
                hasAnyNeededPermissions = hasLocationPermissions,
                foregroundServiceType = null,
            )
        }

        // True means the start may go ahead despite the name: explicit origins always allow it,
        // implicit origins only when no later exit rules it out.
        val wasExitRequestedAfterStartRequest: Boolean =
            when (origin) {
                StartAttemptOrigin.UserLoggedIn,
                StartAttemptOrigin.PermissionsGranted,
                StartAttemptOrigin.AppEnteredForeground,
                StartAttemptOrigin.SystemBoot,
                StartAttemptOrigin.PushRestart,
                    -> {
                    // Explicit start request. Don't check for exits in this case.
                    preferenceStore.putLong("app_lifecycle_user_requested_start", Date().time)
                    true
                }

                StartAttemptOrigin.AppStart,
                StartAttemptOrigin.AppUpdated,
                StartAttemptOrigin.PushMessageReceived,
                StartAttemptOrigin.ResumeService,
                StartAttemptOrigin.ServiceUnbound,
                StartAttemptOrigin.ActivityRecognition,
                    -> {
                    // A matching exit takes precedence; the repository's user-requested exit time
                    // is used only when none is found.
                    val latestMatchingExit = findLatestMatchingExit(context)
                    val latestExit =
                        latestMatchingExit?.exitAt
                            ?: userExitTimeRepository.userRequestedExitAt
                    // A stored -1 is read as no recorded start request.
                    val latestUserRequestedStart =
                        preferenceStore.getLong("app_lifecycle_user_requested_start")
                            .takeIf { it != -1L }
                            ?.let { Date(it) }
                    if (doLog) {
                        Logger2.logTagged(
                            4,
                            "Lifecycle",
                            "User requested exit at $latestExit. User requested start at $latestUserRequestedStart.",
                        )
                    }
                    // Example on API 33: start stored at t=3000 and exit at t=2000 gives true;
                    // start at 1000 and exit at 2000 gives false, so the service stays down.
                    if (Build.VERSION.SDK_INT >= 33 && latestExit != null) {
                        // False if no start was requested, or if the latest exit came after the latest start request.
                        latestUserRequestedStart
                            ?.after(latestExit)
                            ?: false
                    } else {
                        // Exits are only checked from Android 13 on and when an exit is known.
                        true
                    }
                }
            }
        if (doLog) {
            Logger2.logTagged(
                4,
                "Lifecycle",
                "KeepAliveService start attempt: $origin, $conditions, user approves: $wasExitRequestedAfterStartRequest",
            )
        }

        // Both checks must pass; otherwise the method returns without analytics or scheduling a
        // restart push.
        if (conditions.hasAnyNeededPermissions && wasExitRequestedAfterStartRequest) {
            val lastState = state
            // Nothing is attempted while the remote value isn't assigned or another start is
            // pending.
            if (dalnoraRemoteSource.value.isAssigned && !startPending) {
                // Example: state StartedInForeground(type 16) with new type 24 restarts; the same
                // type 16 or a null new type skips. Below API 29 the type is always null, so a
                // running service is never restarted from here.
                val shouldStart = lastState == InitialState || // Initial state.
                        (lastState is StartedInForeground && conditions.foregroundServiceType != null && // Already started.
                                lastState.foregroundServiceType != conditions.foregroundServiceType) || // New type.
                        (lastState == StoppedState)

                if (shouldStart) {
                    if (doLog) {
                        Logger2.logTagged(
                            4,
                            "Lifecycle",
                            "Attempting start of KeepAliveService in foreground from origin $origin.",
                        )
                    }
                    // Every start attempt is logged with its origin before the service is started.
                    analytics.firebaseAnalytics.logEventWithParams(
                        "app_service_start_attempt",
                        "origin" to origin.paramValue,
                    )

                    val contextForService = keepAliveServiceHelper.context
                    // The origin must be Parcelable at runtime or the cast throws; the service
                    // type extra may be null.
                    val serviceIntent =
                        Intent(contextForService, KeepAliveService::class.java).apply {
                            putExtra("start_attempt_origin", origin as Parcelable)
                            putExtra("foreground_service_type", conditions.foregroundServiceType)
                        }
                    // On API 31 and above only ForegroundServiceStartNotAllowedException becomes a
                    // failure; other exceptions, and any exception below 31, propagate out of the
                    // method.
                    val wasServiceStartedSuccessfully =
                        if (Build.VERSION.SDK_INT >= 31) {
                            try {
                                contextForService.startForegroundService(serviceIntent)
                                true
                            } catch (t: ForegroundServiceStartNotAllowedException) {
                                if (Logger2.isLoggable(5)) {
                                    Logger2.log(5, "Starting foreground service failed.", t)
                                }
                                false
                            }
                        } else {
                            contextForService.startForegroundService(serviceIntent)
                            true
                        }

                    // Bind to the started service.
                    if (wasServiceStartedSuccessfully) {
                        // Binding happens only after a successful start, with BIND_IMPORTANT and
                        // BIND_ADJUST_WITH_ACTIVITY combined; each successful attempt binds again.
                        contextForService.bindService(
                            serviceIntent,
                            keepAliveServiceConnection,
                            Context.BIND_IMPORTANT or Context.BIND_ADJUST_WITH_ACTIVITY,
                        )
                    }

                    if (wasServiceStartedSuccessfully) {
                        // Stop sending pushed restarts as service restart succeeded.
                        if (Logger2.isLoggable(3)) {
                            Logger2.log(3, "Stop", null)
                        }
                        // Cancels all work tagged RequestRestartPushWorker, so no restart push is
                        // requested after a successful start.
                        val workManager = WorkManagerImpl.getInstance(context)
                        workManager.cancelAllWorkByTag("RequestRestartPushWorker")
                    } else {
                        if (Logger2.isLoggable(5)) {
                            Logger2.log(
                                5,
                                "Starting KeepAliveService in foreground failed. Scheduling request for high priority push. First try: $isFirstTry.",
                                null,
                            )
                        }
                        analytics.firebaseAnalytics.logEventWithParams(
                            "app_service_start_attempt_failed",
                            "origin" to origin.paramValue,
                        )
                        // The reason is "app_service_start_attempt_failed_from_" followed by
                        // origin.paramValue, passed to the worker as input data.
                        val reason = "app_service_start_attempt_failed_from_${origin.paramValue}"
                        if (Logger2.isLoggable(3)) {
                            Logger2.log(3, "Start", null)
                        }
                        val workManager: WorkManager = WorkManagerImpl.getInstance(context)
                        // The worker runs only with a connected network.
                        val constraints = Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                        val requestBuilder = OneTimeWorkRequest.Builder(RequestRestartPushWorker::class.java)
                            .setConstraints(constraints)
                            .setInputData(workDataOf("input_reason" to reason))
                            .addTag("RequestRestartPushWorker")
                        // A first try waits the short delay counted in seconds; later tries wait
                        // the long delay counted in minutes.
                        if (!isFirstTry) {
                            requestBuilder.setInitialDelay(
                                RequestRestartPushWorker.WORKER_INITIAL_LONG_DELAY.toLong(DurationUnit.MINUTES),
                                TimeUnit.MINUTES,
                            )
                        } else {
                            requestBuilder.setInitialDelay(
                                RequestRestartPushWorker.WORKER_INITIAL_SHORT_DELAY.toLong(DurationUnit.SECONDS),
                                TimeUnit.SECONDS,
                            )
                        }
                        // Failed worker runs retry with linear backoff: each retry waits 10
                        // minutes longer than the one before.
                        requestBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.MINUTES)
                        // REPLACE keeps at most one pending request under this name; a newer
                        // failure cancels the queued one and starts its delay again.
                        workManager.enqueueUniqueWork(
                            "RequestRestartPushWorker",
                            ExistingWorkPolicy.REPLACE,
                            requestBuilder.build(),
                        )
                    }
                }
            }
        }
    }
}
