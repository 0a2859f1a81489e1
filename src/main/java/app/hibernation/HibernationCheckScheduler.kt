package app.hibernation

import app.logging.Logger2
import android.content.Context
import net.dalnora.app.hibernation.AppHibernationCheckWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import kotlin.time.Duration
import kotlin.time.DurationUnit
import pn.y_2
import app.notification.HibernationWarningNotification
import java.util.concurrent.TimeUnit
import wd.RemoteSource

class HibernationCheckScheduler(
    val appScope: y_2,
    val context: Context,
    val settings: RemoteSource,
    val appHibernationWarningNotificationPresenter: HibernationWarningNotification,
    val appHibernationWarningRepository: HibernationPrefsStore,
) {
    /**
     * The first check, at app start: while the system may hibernate the app (hibernationEnabledCheck) and the
     * user has not asked not to be warned again, a check is scheduled AppHibernationCheckWorker.FIRST_WARNING_DELAY
     * ahead (one already pending is kept); otherwise a pending check is cancelled.
     */
    suspend fun start() {
        val status = androidx.core.content.PackageManagerCompat.getUnusedAppRestrictionsStatus(context)
        val enabled = hibernationEnabledCheck(status)(appScope)
        val dontWarn = appHibernationWarningRepository.keyValueLocalDataSource.getBoolean("app_hibernation_dont_show_warning_again") ?: false
        if (enabled && !dontWarn) {
            scheduleCheck(AppHibernationCheckWorker.FIRST_WARNING_DELAY, ExistingWorkPolicy.KEEP)
        } else {
            HibernationCheckCanceller.cancelCheck(context)
        }
    }

    fun scheduleCheck(delay: Duration, policy: ExistingWorkPolicy) {
        // Converted to seconds to match the TimeUnit.SECONDS given to the builder below.
        val delaySeconds = delay.toLong(DurationUnit.SECONDS)
        if (Logger2.isLoggable(3)) {
            Logger2.log(3, "Start with delay $delay.", null)
        }

        val workManager = WorkManager.getInstance(context)
        val builder = OneTimeWorkRequestBuilder<AppHibernationCheckWorker>()
        // The tag repeats the unique name. HibernationCheckCanceller relies on this exact string.
        builder.addTag("AppHibernationCheckWorker")
        // The policy is forwarded unchanged and decides how an already queued check under this
        // name is treated.
        workManager.enqueueUniqueWork(
            "AppHibernationCheckWorker",
            policy,
            builder
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .build(),
        )
    }
}
