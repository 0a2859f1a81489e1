package completion

import android.os.SystemClock
import sync.SyncManager
import sync.SyncRequest
import syncstate.SyncState

/**
 * Told the outcome of a sync run. Kind 4 (SyncManager.startSync): records the outcome in
 * [manager].syncState, tells the app that the user's state was refreshed (StateRefreshEvent, its
 * success when the state was fetched and stored), clears the running flag and starts the next run
 * when requests came in meanwhile. [requests] are the requests the run served.
 */
class SyncCompletionCallback(
    @JvmField val kind: Int,
    @JvmField val manager: SyncManager,
    @JvmField val requests: ArrayList<SyncRequest>
) : (Int, String?) -> Unit {

    override fun invoke(status: Int, message: String?) {
        when (kind) {
            4 -> manager.runOnMainThread {
                manager.syncState = SyncState(status, message)
                manager.director?.eventBus?.post(net.dalnora.model.events.StateRefreshEvent(status == 0))
                manager.isSyncQueuedOrRunning = false
                manager.startUpTime = null
                manager.syncEndTime = SystemClock.uptimeMillis()
                if (manager.requestSyncQueue.isNotEmpty()) {
                    manager.startSync()
                }
            }
            else -> throw AssertionError(kind)
        }
    }
}
