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

}
