/*
 * Refreshes the remote configuration as a periodic WorkManager job. schedule enqueues the job
 * under a unique name. Each doWork run asks UpdateRemoteConfig for one update. A failed API result
 * becomes a retry and a successful one becomes success, so a failure is retried under the backoff
 * below instead of waiting a full period.
 */
package net.dalnora.app.remoteconfig

import android.content.Context
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import api.ApiResultFailure
import api.ApiResultSuccess
import config.UpdateRemoteConfig
import logging.Logger

@Keep
class UpdateRemoteConfigWorker(
    context: Context,
    params: WorkerParameters,
    private val updateRemoteConfig: UpdateRemoteConfig
) : CoroutineWorker(context, params) {

    companion object {
        const val WORK_TAG = "UpdateRemoteConfigWorker"

        /**
         * The app start's schedule (moved here from app/dalnora/add/AppStartupCoroutine.kt, which is left out): a
         * periodic remote config refresh, every 16 hours with a 2 hour flex window, on any network; one already
         * scheduled is kept.
         */
        @JvmStatic
        fun schedule(context: Context) {
            val workManager = androidx.work.WorkManager.getInstance(context)
            val builder = androidx.work.PeriodicWorkRequest.Builder(
                UpdateRemoteConfigWorker::class.java,
                16L,
                java.util.concurrent.TimeUnit.HOURS,
                2L,
                java.util.concurrent.TimeUnit.HOURS,
            )
            // The tag and the unique work name are literal strings equal to WORK_TAG. If one of
            // them changes without the others, a lookup by WORK_TAG would no longer find this
            // work.
            builder.addTag("UpdateRemoteConfigWorker")
            // The first run waits a full period, 16 hours after scheduling, instead of running
            // right away.
            builder.setInitialDelay(16L, java.util.concurrent.TimeUnit.HOURS)
            // With LINEAR backoff, a failing run is retried after 30, then 60, then 90 minutes,
            // adding 30 minutes for each consecutive retry.
            builder.setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 30L, java.util.concurrent.TimeUnit.MINUTES)
            // The work runs only while some network connection is available.
            builder.setConstraints(androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build())
            workManager.enqueueUniquePeriodicWork("UpdateRemoteConfigWorker", androidx.work.ExistingPeriodicWorkPolicy.KEEP, builder.build())
        }
    }

    override suspend fun doWork(): Result {
        if (Logger.isLoggable(3)) {
            Logger.log(3, "doWork", null)
        }
        val apiResult = updateRemoteConfig.updateConfiguration()
        // The when has no else branch, so it compiles only while these two types cover every
        // result, and any new result subtype has to be handled here.
        return when (apiResult) {
            is ApiResultFailure -> {
                Result.retry()
            }
            is ApiResultSuccess -> {
                Result.success()
            }
        }
    }
}
