/*
 * Writes any AppMessage via the data source in an awaited appScope job, returning writeObject's
 * result and rethrowing its failures.
 */
package app.message.update

import app.message.AppMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import net.dalnora.model.db.datasource.RealmDataSource

class UnusableMessageUpdater(val appScope: CoroutineScope, val datasource: RealmDataSource<*>) {

    suspend fun update(unsaved: AppMessage) =
        appScope.async { datasource.writeObject(unsaved) }.await()
}
