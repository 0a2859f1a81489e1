/*
 * A WorkManager coroutine worker that runs the injected UpdateGarleMex action once per execution.
 * WORK_TAG is a constant tag string for identifying this work.
 */
package net.dalnora.app.garlemex

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import garlemex.UpdateGarleMex
import androidx.annotation.Keep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * The constructor takes an extra parameter besides Context and WorkerParameters. WorkManager's
 * default reflective factory cannot build that, so instances need a factory that supplies
 * updateGarleMex.
 */
@Keep
class UpdateGarleMexWorker(
  context: Context,
  params: WorkerParameters,
  val updateGarleMex: UpdateGarleMex,
): CoroutineWorker(context, params) {

    companion object {
        const val WORK_TAG = "UpdateGarleMexWorker"
    }

    override suspend fun doWork(): Result {
        if (Logger.isLoggable(Log.DEBUG)) {
            Logger.log(Log.DEBUG, "doWork", null)
        }
        // Runs on the IO dispatcher. Success is returned only if updateGarleMex completes
        // without throwing.
        return withContext(Dispatchers.IO) {
            updateGarleMex()
            Result.success()
        }
    }

}
