package net.dalnora.app.platform

import app.tasks.TaskDispatcher
import android.content.Context
import androidx.annotation.Keep
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.CountDownLatch
import kotlin.time.Duration.Companion.minutes
import logging.Logger
import app.platform.PlatformStarter
import platform.StartResult

@Keep
class PlatformRetryPlatformStartWorker(
    context: Context,
    params: WorkerParameters,
    private val dalnoraPlatform: PlatformStarter
) : Worker(context, params) {

    companion object {
        val WORKER_INITIAL_DELAY = 5.minutes
        const val WORK_TAG = "PlatformRetryPlatformStartWorker"

        /**
         * r is a one-element holder that the callback can write into. countDown() then releases
         * the thread blocked in doWork.
         */
        @JvmStatic
        fun handleStartResult(r: Array<Result?>, latch: CountDownLatch, result: StartResult) {
            r[0] = when (result) {
                StartResult.Success -> Result.success()
                StartResult.FailureCanRetry -> Result.retry()
                StartResult.Failure -> Result.failure()
            }
            latch.countDown()
        }
    }

    override fun doWork(): Result {
        val debugLoggable = Logger.isLoggable(3)
        if (debugLoggable) {
            Logger.log(3, "doWork", null)
        }
        // Falls back to retry if the wait is interrupted before a result arrives.
        val r = arrayOf<Result?>(Result.retry())
        val latch = CountDownLatch(1)
        if (debugLoggable) {
            Logger.log(3, "Retrying start", null)
        }
        // The callback may fire on another thread. Its write to r[0] before countDown() is visible
        // after await() returns.
        // start reports every outcome through handleStartResult(target, argument, result).
        dalnoraPlatform.start(TaskDispatcher(0, r, latch))
        try {
            // Worker.doWork runs on a background thread, so blocking here does not stall the main
            // thread.
            latch.await()
        } catch (e: InterruptedException) {
            if (Logger.isLoggable(4)) {
                Logger.log(4, "PlatformRetryPlatformStart thread interrupted.", null)
            }
        }
        return r[0]!!
    }
}
