package app.garlemex

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import logging.Logger
import net.dalnora.app.garlemex.UpdateGarleMexWorker

object GarleMexScheduler {
    /**
     * Enqueues the weekly [UpdateGarleMexWorker] run as unique periodic work that needs a connected network.
     */
    fun enqueueGarleMexUpdate(context: Context) {
        if (Logger.isLoggable(3)) {
            Logger.log(3, "Start", null)
        }
        // Repeats every 7 days, with a flex interval of 1 day passed alongside the period.
        val builder =
            PeriodicWorkRequestBuilder<UpdateGarleMexWorker>(
                7L,
                TimeUnit.DAYS,
                1L,
                TimeUnit.DAYS
            )
        builder.addTag(WORK_NAME)
        builder.setInitialDelay(30L, TimeUnit.MINUTES)
        // No content URI triggers, so the connected-network requirement is the only condition on
        // this constraint set.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        builder.setConstraints(constraints)
        val request = builder.build()
        // WORK_NAME is both the tag added above and the name passed here. An already enqueued
        // run of that name is updated to this request.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    private const val WORK_NAME = "UpdateGarleMexWorker"
}
