package request

import io.realm.Realm
import sync.SyncQueueProcessor

/**
 * Realm transaction of a sync run. Kind 12 (SyncManager.startSync): queues the records to send
 * ([SyncQueueProcessor.prepareUpdateData]).
 */
class SyncRequestCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        when (kind) {
            12 -> (target as SyncQueueProcessor).prepareUpdateData(realm)
            else -> throw AssertionError(kind)
        }
    }
}
