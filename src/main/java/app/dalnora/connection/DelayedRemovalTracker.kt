/*
 * Defers removal work for a Dalnora by posting a runnable to the device manager's main handler. It
 * also keeps the latest pending runnable for each id in a map. scheduleRemoval is the entry point,
 * and the companion holds the delay along with shared ranges and an interval.
 */
package app.dalnora.connection

import app.lifecycle.DispatchRunnable
import layout.DispatchHandler
import net.dalnora.domain.dalnora.DalnoraId
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DelayedRemovalTracker(
    @JvmField val scope: CoroutineScope,
    @JvmField val service: DeviceManager,
    val eventSink: DispatchHandler
) {
    /**
     * Keyed by DalnoraId.longId. Scheduling the same id again overwrites its entry.
     */
    val pendingRemovals = LinkedHashMap<Long, DispatchRunnable>()

    fun scheduleRemoval(dalnoraId: Int, id: DalnoraId) {
        val runnable = DispatchRunnable(this, id, dalnoraId, 4)

        // Remembers the pending runnable per Dalnora and runs it after removalDelay.
        synchronized(pendingRemovals) {
            pendingRemovals[id.longId] = runnable
            // Writing the map and posting under one lock means concurrent calls for the same id
            // cannot interleave, so the stored runnable is the one posted last; the 2-second delay
            // is passed as 2000 ms.
            service.mainHandler.postDelayed(runnable, removalDelay.inWholeMilliseconds)
        }
    }

    companion object {
        val LEVEL_RANGE = 1..254
        /**
         * Both ranges are inclusive: LEVEL_RANGE holds 254 values, and VOLTAGE_RANGE runs from
         * 1001 through 5000.
         */
        val VOLTAGE_RANGE = 1001..5_000

        private val removalDelay: Duration = 2.toDuration(DurationUnit.SECONDS)
        /**
         * 12 hours is 43,200,000 ms.
         */
        val MULTI_READ_INTERVAL: Duration = 12.toDuration(DurationUnit.HOURS)
    }
}
