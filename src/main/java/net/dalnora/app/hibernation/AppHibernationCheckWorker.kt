/*
 * A worker that shows the hibernation warning notification through the presenter held by
 * HibernationCheckScheduler, then schedules the next check. Each completed run therefore queues
 * another after SUBSEQUENT_WARNING_DELAY. The REPLACE policy keeps a single pending check instead
 * of stacking them.
 */
package net.dalnora.app.hibernation

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import app.hibernation.HibernationCheckScheduler
import logging.Logger
import sound.EvroTraType as AppNotificationChannel
import app.dispatch2.ActionHandler as NotificationContentBuilder
import kotlin.time.Duration.Companion.days

@Keep
class AppHibernationCheckWorker(
  context: Context,
  params: WorkerParameters,
  private val appHibernationChecker: HibernationCheckScheduler,
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result {
    val isDebugLoggable = Logger.isLoggable(Log.DEBUG)
    if (isDebugLoggable) {
      Logger.log(Log.DEBUG, "doWork", null)
    }

    val notificationPoster = appHibernationChecker.appHibernationWarningNotificationPresenter
    if (isDebugLoggable) {
      Logger.log(Log.DEBUG, "Showing notification", null)
    }
    // The arguments are passed as given. The notification is posted before rescheduling, so if
    // showNotification throws, no next check is scheduled.
    notificationPoster.showNotification(AppNotificationChannel.ESSENTIAL_ALERTS, 1110, null, NotificationContentBuilder(notificationPoster, 19))

    // Schedule a check to happen again in the future
    appHibernationChecker.scheduleCheck(SUBSEQUENT_WARNING_DELAY, ExistingWorkPolicy.REPLACE)

    return Result.success()
  }

  companion object {
    const val WORK_TAG = "AppHibernationCheckWorker"

    /**
     * Public, unlike the follow-up delay. This class itself only schedules with the seven-day
     * SUBSEQUENT_WARNING_DELAY.
     */
    val FIRST_WARNING_DELAY = 30.days

    private val SUBSEQUENT_WARNING_DELAY = 7.days
  }
}
