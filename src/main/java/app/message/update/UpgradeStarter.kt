package app.message.update

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.message.ThankYouMessage
import net.dalnora.model.db.datasource.RealmDataSource

internal class UpgradeStarter(
    private val appScope: CoroutineScope,
    private val datasource: RealmDataSource<*>,
) {
    /**
     * Runs in appScope, so cancelling the waiting caller leaves this job running.
     */
    suspend fun update(message: ThankYouMessage) = appScope.async {
        // A thank-you message has no id, so it is written as a whole (as AppUpdateMessageCommandsInteractor does).
        datasource.writeObject(message)
    }.await()

    /**
     * Dismisses the thank-you message: it has no id and is the only record of its kind, so its
     * records are cleared. Runs in appScope like [update].
     */
    suspend fun dismiss() = appScope.async {
        datasource.clearAll()
    }.await()

}
