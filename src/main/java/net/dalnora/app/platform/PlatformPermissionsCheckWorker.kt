/*
 * Checks on each run whether the location and background-location permissions are granted, plus
 * the Bluetooth permissions from Android 12 on. Once all are present, it starts the platform,
 * removes the permissions notification and clears the permissions-checker job. A missing
 * permission only leads to a debug log, and the run still returns success.
 */
package net.dalnora.app.platform

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.annotation.Keep
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.Logger
import app.platform.PlatformStarter as DalnoraPlatform
import net.dalnora.app.platform.permissions.PermissionsNotification
import net.dalnora.app.util.PermissionUtils

@Keep
internal class PlatformPermissionsCheckWorker(
    context: Context,
    params: WorkerParameters,
    private val dalnoraPlatform: DalnoraPlatform
) : Worker(context, params) {

    override fun doWork(): Result {
        // Read once and reused for every log call below.
        val isDebugLoggable = Logger.isLoggable(Log.DEBUG)
        if (isDebugLoggable) {
            Logger.log(Log.DEBUG, "doWork", null)
        }

        // Both location checks must pass before Bluetooth is looked at. If either fails, only the
        // location message is logged.
        if (PermissionUtils.hasLocationPermission(applicationContext) &&
            PermissionUtils.hasBackgroundLocationPermission(applicationContext)
        ) {
            // Bluetooth runtime permissions only have to be checked from Android 12 on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                PermissionUtils.hasBluetoothPermissions(applicationContext)
            ) {
                if (isDebugLoggable) {
                    Logger.log(Log.DEBUG, "Permissions enabled. Canceling permissions checker job.", null)
                }
                // The platform starts first, then the notification is dropped. Passing null to
                // updatePermissionsCheckerJob is the step the log message above describes as
                // canceling the checker job.
                dalnoraPlatform.start(null)
                PermissionsNotification.cancel(applicationContext)
                dalnoraPlatform.updatePermissionsCheckerJob(null)
            } else if (isDebugLoggable) {
                Logger.log(Log.DEBUG, "Bluetooth permissions disabled.", null)
            }
        } else if (isDebugLoggable) {
            Logger.log(Log.DEBUG, "Location permissions disabled.", null)
        }

        // Every branch returns success, so missing permissions never cause WorkManager to retry.
        return Result.success()
    }


    companion object {
        private const val WORK_TAG = "PlatformPermissionsCheckWorker"

        internal val WORKER_INITIAL_DELAY =
            10.toDuration(DurationUnit.MINUTES)
    }
}
