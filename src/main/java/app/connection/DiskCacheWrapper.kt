/*
 * Keeps one job per device in a map held in store, guarded by a mutex held in holder; both fields
 * are untyped and are cast on use. cancelSlowInterval takes the lock, then cancels and removes the
 * job for one device. The constructor leaves every field null, so store and holder must be set
 * before that call or the casts throw.
 */
package app.connection

import java.util.LinkedHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.logging.Logger2
import net.dalnora.domain.dalnora.DalnoraId

@Suppress("UNCHECKED_CAST")
class DiskCacheWrapper {
    @JvmField
    var budget: Long = 0

    @JvmField
    var store: Any? = null

    @JvmField
    var helper: Any? = null

    @JvmField
    var directory: Any? = null

    @JvmField
    var holder: Any? = null

    constructor() {
        budget = 0L
        store = null
        helper = null
        directory = null
        holder = null
    }

    companion object {
        @JvmStatic
        suspend fun cancelSlowInterval(manager: DiskCacheWrapper, deviceId: DalnoraId) {
            // Only the map is cast here; it is read and changed only inside the lock below, so the
            // cancel and the remove happen as one step for other lock holders.
            val jobs = manager.store as LinkedHashMap<DalnoraId, Job>
            (manager.holder as Mutex).withLock {
                // An unknown device id gives null, so the safe call skips cancelling and remove
                // simply finds nothing to drop.
                jobs[deviceId]?.cancel(null)
                jobs.remove(deviceId)
                if (Logger2.isLoggable(3)) {
                    Logger2.log(3, "Cancelled setting slow connection interval for $deviceId", null)
                }
            }
        }
    }
}
