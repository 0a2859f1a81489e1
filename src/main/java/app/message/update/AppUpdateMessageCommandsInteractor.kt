package app.message.update

import app.message.AppUpdateMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import net.dalnora.model.db.datasource.RealmDataSource

/**
 * Writes app update messages to their data source, the one AppUpdateMessageQueryInteractor reads.
 */
class AppUpdateMessageCommandsInteractor(val appScope: CoroutineScope, val datasource: RealmDataSource<*>) {

    /**
     * Runs in appScope, so cancelling the caller does not cancel the write. An app update message
     * has no id, so it is written as a whole rather than updated by id.
     */
    suspend fun update(unsaved: AppUpdateMessage) =
        appScope.async { datasource.writeObject(unsaved) }.await()
}
