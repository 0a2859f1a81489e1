/*
 * Sends a restart-push request to the server as WorkManager work, using the input reason and the
 * app's standby bucket. The worker reaches through RequestRestartPushImpl to the account
 * repository for an auth token and a device id. If either is null, it fails with Unauthorized and
 * makes no network call. Otherwise the remote data source sends the request on its own dispatcher.
 * An ApiResultSuccess maps to Result.success and an ApiResultFailure maps to Result.failure, so
 * WorkManager does not retry failed work.
 */
package net.dalnora.app.keepalive.requestpush

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import data.RequestRestartPushImpl
import domain.RequestRestartPush
import errors.RequestRestartPushError
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withContext
import logging.Logger
import api.ApiResultFailure
import api.ApiResultSuccess
import app.util4.AppHelpers

@Keep
class RequestRestartPushWorker(
    context: Context,
    params: WorkerParameters,
    private val requestRestartPush: RequestRestartPush,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        if (Logger.isLoggable(Log.DEBUG)) {
            Logger.log(Log.DEBUG, "doWork", null)
        }

        // This is null if the work was enqueued without INPUT_REASON, and it is passed on
        // unchanged.
        val workerTag = inputData.getString(INPUT_REASON)
        val standbyBucket = AppHelpers.getStandbyBucket(applicationContext)
        // This cast throws ClassCastException if some other RequestRestartPush implementation is
        // injected.
        val requestRestartPushImpl = requestRestartPush as RequestRestartPushImpl
        val accountRepository = requestRestartPushImpl.accountRepository
        val authToken = accountRepository.getAuthToken()
        val result =
            if (authToken == null) {
                ApiResultFailure(RequestRestartPushError.Unauthorized)
            } else {
                val deviceId = accountRepository.getDeviceId()
                if (deviceId == null) {
                    ApiResultFailure(RequestRestartPushError.Unauthorized)
                } else {
                    val remoteDataSource = requestRestartPushImpl.restartPushRepository.remoteDataSource
                    // withContext switches to the data source's dispatcher only for the send, then
                    // resumes on the worker's context.
                    withContext(remoteDataSource.dispatcher) {
                        remoteDataSource.sendRequestRestartPush(workerTag, standbyBucket, authToken, deviceId)
                    }
                }
            }
        return when (result) {
            is ApiResultSuccess -> Result.success()
            is ApiResultFailure -> Result.failure()
        }
    }

    companion object {
        private const val INPUT_REASON = "input_reason"

        val WORKER_INITIAL_LONG_DELAY = 15.minutes
        val WORKER_INITIAL_SHORT_DELAY = 10.seconds

        const val WORK_TAG = "RequestRestartPushWorker"
    }
}
