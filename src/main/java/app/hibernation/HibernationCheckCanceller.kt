/*
 * Stops the scheduled hibernation check by cancelling the unique work named
 * AppHibernationCheckWorker, with a debug log first.
 */
package app.hibernation

import app.logging.Logger2
import android.content.Context
import androidx.work.WorkManager

object HibernationCheckCanceller {
    fun cancelCheck(context: Context) {
        if (Logger2.isLoggable(3)) {
            Logger2.log(3, "Stop", null)
        }

        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork("AppHibernationCheckWorker")
    }
}
