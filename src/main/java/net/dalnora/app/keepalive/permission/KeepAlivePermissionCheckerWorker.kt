/*
 * Runs KeepAlivePermissionChecker.check on a WorkManager schedule. startWorker enqueues one unique
 * periodic request under WORK_TAG, and each run calls the injected checker directly on the
 * worker's background thread.
 */
package net.dalnora.app.keepalive.permission

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.Logger

@Keep
class KeepAlivePermissionCheckerWorker(
    context: Context,
    params: WorkerParameters,
    private val keepAlivePermissionChecker: KeepAlivePermissionChecker,
) :
    Worker(context, params) {

    override fun doWork(): Result {
        if (Logger.isLoggable(Log.DEBUG)) {
            Logger.log(Log.DEBUG, "doWork", null)
        }

        // The check runs synchronously, so the run ends only after check returns. Success is
        // reported whatever the check found, but an exception thrown by check fails this run.
        keepAlivePermissionChecker.check()
        return Result.success()
    }


    companion object {
        private const val WORK_TAG = "KeepAlivePermissionCheckerWorker"

        /**
         * The app start's schedule: an hourly check, the first half an hour after the start, as the permission
         * monitor's; one already scheduled is kept.
         */
        @JvmStatic
        fun startWorker(context: Context) {
            // With a 15-minute flex, each hourly run may start in the final 15 minutes of its
            // period.
            val request = androidx.work.PeriodicWorkRequest.Builder(
                KeepAlivePermissionCheckerWorker::class.java, 1, java.util.concurrent.TimeUnit.HOURS, 15, java.util.concurrent.TimeUnit.MINUTES,
            ).addTag(WORK_TAG).setInitialDelay(30, java.util.concurrent.TimeUnit.MINUTES).build()
            androidx.work.WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_TAG, androidx.work.ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
