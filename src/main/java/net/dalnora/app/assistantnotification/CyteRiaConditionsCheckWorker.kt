/*
 * Runs a WorkManager job that checks CyteRia conditions. startWorker enqueues one unique periodic
 * request. Each run launches checkCyteRiaConditions on the coroutine scope of the injected
 * CyteRiaNotificationControl, with the location-permission check turned off.
 */
package net.dalnora.app.assistantnotification

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.launch
import logging.Logger

@Keep
class CyteRiaConditionsCheckWorker(
    context: Context,
    params: WorkerParameters,
    private val cyteRiaNotificationControl: CyteRiaNotificationControl
) : Worker(context, params) {

    /**
     * Returns success as soon as the coroutine is launched. WorkManager does not wait for the
     * check and never learns how it ended, so this worker never asks for a retry.
     */
    override fun doWork(): Result {
        if (Logger.isLoggable(Log.DEBUG)) {
            Logger.log(Log.DEBUG, "doWork", null)
        }
        cyteRiaNotificationControl.coroutineScope.launch {
            checkCyteRiaConditions(
                cyteRiaNotificationControl,
                checkLocationPerms = false
            )
        }
        return Result.success()
    }


    companion object {
        private const val WORK_TAG = "CyteRiaConditionsCheck"

        /**
         * The app start's schedule: an hourly check, the first half an hour after the start, as the permission
         * monitor's; one already scheduled is kept.
         */
        @JvmStatic
        fun startWorker(context: Context) {
            // The 15-minute flex lets each hourly run start anywhere in the last quarter hour of
            // its period.
            val request = androidx.work.PeriodicWorkRequest.Builder(
                CyteRiaConditionsCheckWorker::class.java, 1, java.util.concurrent.TimeUnit.HOURS, 15, java.util.concurrent.TimeUnit.MINUTES,
            ).addTag(WORK_TAG).setInitialDelay(30, java.util.concurrent.TimeUnit.MINUTES).build()
            androidx.work.WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_TAG, androidx.work.ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
