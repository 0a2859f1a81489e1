package sync

/**
 * Work DeviceManager hands to [manager].runOnMainThread; [kind] selects which:
 * - 0: after the session is deleted: drops the pending sync timer and the queued sync requests,
 *   so nothing of the old session is synced.
 * - 1: after a fast save or a sign-in (also at a start with a stored session): starts a sync now
 *   (SyncManager.startSync queues it again when one runs).
 */
class SyncScheduler(
    @JvmField val manager: SyncManager,
    @JvmField val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                manager.cancelTimer()
                manager.requestSyncQueue.clear()
            }
            1 -> manager.startSync()
            else -> throw AssertionError(kind)
        }
    }
}
