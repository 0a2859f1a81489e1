/*
 * Shows a not-authenticated alert on a daily schedule through WorkManager. startWorker enqueues
 * one unique periodic request, and stopWorker cancels that same unique name. Each run calls
 * doWork, which posts the alert through the injected presenter.
 */
package net.dalnora.app.notifications

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import sound.EvroTraType as NotificationChannelType
import logging.Logger
import app.dispatch2.ActionHandler
import app.notification.BatteryAlertBase
import java.util.concurrent.TimeUnit

@Keep
class NotAuthenticatedNotificationWorker(
    context: Context,
    params: WorkerParameters,
    private val notAuthenticatedNotificationPresenter: BatteryAlertBase
) : Worker(context, params) {
    /**
     * The alert is posted on every run without any condition checked first. Success is returned
     * whenever showNotification returns, so a run is never marked for retry.
     */
    override fun doWork(): Result {
        val debugLoggable = Logger.isLoggable(Log.DEBUG)
        if (debugLoggable) {
            Logger.log(Log.DEBUG, "doWork", null)
        }
        if (debugLoggable) {
            Logger.log(Log.DEBUG, "Showing NotAuthenticated notification", null)
        }
        notAuthenticatedNotificationPresenter.showNotification(
            NotificationChannelType.ESSENTIAL_ALERTS,
            1140,
            null,
            // Case 23 fills in the not-authenticated title, text and the intent that opens the app.
            ActionHandler(notAuthenticatedNotificationPresenter, 23)
        )
        return Result.success()
    }

    companion object {
        const val WORK_TAG = "NotAuthenticatedNotificationWorker"

        @JvmStatic
        fun startWorker(context: Context) {
            if (Logger.isLoggable(Log.DEBUG)) {
                Logger.log(Log.DEBUG, "Start", null)
            }

            val workManager = WorkManager.getInstance(context)
            // The request runs once per day with a 2-hour flex, so each run falls within the last
            // two hours of its 24-hour period.
            val notAuthenticatedNotificationRequest = PeriodicWorkRequestBuilder<NotAuthenticatedNotificationWorker>(
                repeatInterval = 1,
                repeatIntervalTimeUnit = TimeUnit.DAYS,
                flexTimeInterval = 2,
                flexTimeIntervalUnit = TimeUnit.HOURS
            )
                .addTag(WORK_TAG)
                .setBackoffCriteria(
                    backoffPolicy = BackoffPolicy.LINEAR,
                    backoffDelay = 1,
                    timeUnit = TimeUnit.HOURS
                )
                .build()
            // KEEP leaves an already enqueued request under this name untouched, so calling
            // startWorker again does not reset the daily schedule.
            workManager.enqueueUniquePeriodicWork(WORK_TAG, ExistingPeriodicWorkPolicy.KEEP, notAuthenticatedNotificationRequest)
        }

        @JvmStatic
        fun stopWorker(context: Context) {
            if (Logger.isLoggable(Log.DEBUG)) {
                Logger.log(Log.DEBUG, "Stop", null)
            }
            val workManager = WorkManager.getInstance(context)
            // This cancels by the same unique name that startWorker used, which drops any pending
            // or future periodic run.
            workManager.cancelUniqueWork(WORK_TAG)
        }
    }
}
