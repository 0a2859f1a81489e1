package app.hibernation

import app.logging.Logger2
import android.content.Context
import net.dalnora.app.hibernation.AppHibernationCheckWorker
import nn.a_2
import nn.c_2
import pn.y_2
import s9.a0_2
import s9.n_2
import app.util7.r_2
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
    fun scheduleCheck(delay: Long, policy: n_2) {
        // Converted to seconds to match the TimeUnit.SECONDS given to the builder below.
        val delaySeconds = a_2.m(delay, c_2.SECONDS)
        if (Logger2.isLoggable(3)) {
            Logger2.log(3, "Start with delay ${a_2.n(delay)}.", null)
        }

        val workManager = r_2.Z(context)
        val builder = a0_2(AppHibernationCheckWorker::class.java)
        // The tag repeats the unique name. HibernationCheckCanceller relies on this exact string.
        builder.d.add("AppHibernationCheckWorker")
        // The policy is forwarded unchanged and decides how an already queued check under this
        // name is treated.
        workManager.s(
            "AppHibernationCheckWorker",
            policy,
            builder
                .k(delaySeconds, TimeUnit.SECONDS)
                .a(),
        )
    }
}
