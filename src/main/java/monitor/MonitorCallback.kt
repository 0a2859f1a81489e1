package monitor

import sync.SyncManager

/**
 * Told by NetworkStateMonitor whether the device is online. Kind 10 (SyncManager): when it is,
 * a sync is started from the main thread.
 */
class MonitorCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : (Boolean) -> Any? {

    override fun invoke(online: Boolean): Any? {
        when (kind) {
            10 -> if (online) {
                val manager = target as SyncManager
                manager.mainThreadHandler.post { manager.startSync() }
            }
            else -> throw AssertionError(kind)
        }
        return null
    }
}
