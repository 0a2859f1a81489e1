/*
 * Runs a permission check as a periodic background job under WorkManager. startWorker enqueues a
 * unique periodic request named by WORK_TAG, and stopWorker cancels that same unique name, so both
 * must keep using the same string. Each doWork run calls checkPermissions once and always reports
 * success, so WorkManager never retries a run and the next check comes with the next period.
 */
package net.dalnora.app.permission.monitoring

import android.content.Context
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import logging.Logger
import app.monitoring.PermissionGrantedMonitor

@Keep
class PermissionGrantedMonitorWorker(
    context: Context,
    params: WorkerParameters,
    private val permissionGrantedMonitor: PermissionGrantedMonitor
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        if (Logger.isLoggable(3)) {
            Logger.log(3, "doWork", null)
        }
        permissionGrantedMonitor.checkPermissions()
        return Result.success()
    }

    companion object {
        const val WORK_TAG = "PermissionGrantedMonitorWorker"

        @JvmStatic
        fun startWorker(context: Context) {
            if (Logger.isLoggable(3)) {
                Logger.log(3, "Start", null)
            }
            val workScheduler = WorkManager.getInstance(context)
            // The job repeats hourly, and WorkManager may run each period's work within the last
            // 15 minutes of that period, for example between 0:45 and 1:00.
            val periodicWorkRequestBuilder = PeriodicWorkRequest.Builder(PermissionGrantedMonitorWorker::class.java, 1, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
                .addTag(WORK_TAG)
                .setInitialDelay(30, TimeUnit.MINUTES)
            // KEEP leaves an already enqueued request untouched, so calling startWorker again does
            // not reset the 30 minute initial delay.
            workScheduler.enqueueUniquePeriodicWork(WORK_TAG, ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequestBuilder.build())
        }

        @JvmStatic
        fun stopWorker(context: Context) {
            if (Logger.isLoggable(3)) {
                Logger.log(3, "Stop", null)
            }
            val workScheduler = WorkManager.getInstance(context)
            workScheduler.cancelUniqueWork(WORK_TAG)
        }
    }
}
