package h50

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import net.dalnora.model.db.datasource.RealmDataSource

/**
 * Writes generic messages to their data source, the one GenericMessageQueryInteractor reads.
 */
class GenericMessageCommandsInteractor(val appScope: CoroutineScope, val datasource: RealmDataSource<*>) {

    /** Runs in appScope, so cancelling the caller does not cancel the write. */
    suspend fun update(unsaved: Any) =
        appScope.async { datasource.writeObject(unsaved) }.await()
}
