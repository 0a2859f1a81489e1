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
    }

    override suspend fun doWork(): Result {
        if (Logger.isLoggable(3)) {
            Logger.log(3, "doWork", null)
        }
        val apiResult = updateRemoteConfig.updateConfiguration()
        // A failed update asks WorkManager to run the work again under its backoff policy. No
        // branch returns failure, so the work retries until it succeeds.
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
