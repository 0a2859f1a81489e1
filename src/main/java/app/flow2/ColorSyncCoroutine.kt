package app.flow2

import app.bonding.BondStateTracker
import kotlinx.coroutines.sync.withLock

/**
 * Suspend bodies selected by [kind]; [target] holds the value each body works on. The continuation
 * argument is the caller's continuation slot (callers pass null); it is not stored.
 */
class ColorSyncCoroutine(
    val target: Any?,
    continuation: Any?,
    val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        3 -> syncBondStates()
        else -> throw IllegalArgumentException("No body of kind $kind")
    }

    /**
     * ConnectionMaintainer's connection cycles: re-syncs the bond states the monitor tracks with
     * the system's bonded devices (entries added since the last sync start as null, so they are
     * emitted now), under the mutex that guards the tracked entries.
     */
    private suspend fun syncBondStates(): Any? {
        val monitor = target as BondStateTracker
        monitor.deviceStore.withLock {
            monitor.syncBondStates()
        }
        return Unit
    }
}
