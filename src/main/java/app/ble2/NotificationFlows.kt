package app.ble2

import app.bonding.state.CharacteristicId
import app.bonding.state.CharacteristicValue
import app.logging.Logger2
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pn.y_2

/**
 * Keeps at most one notification flow per characteristic, reused by every caller.
 */
class NotificationFlows(
    private val scope: y_2,
    val bleManager: ServiceBleManager,
) {
    /**
     * Guards sharedFlows. Without it, concurrent first requests could each start their own flow.
     */
    private val mutex = Mutex()
    private val sharedFlows = mutableMapOf<CharacteristicId, SharedFlow<CharacteristicValue>>()

    /**
     * Later calls return the cached instance until its notifications end (its connection closed, or no collector
     * for 2 s): that entry is removed, and the next request starts a flow on the connection of the moment.
     */
    suspend fun getSharedFlow(characteristicId: CharacteristicId): SharedFlow<CharacteristicValue> = mutex.withLock {
        // One shared flow per characteristic, created on first request.
        sharedFlows.getOrPut(characteristicId) {
            // Builds the log string only when Logger2 accepts level 3.
            if (Logger2.isLoggable(3)) {
                Logger2.log(3, "Start a shared notification flow for $characteristicId.", null)
            }
            lateinit var shared: SharedFlow<CharacteristicValue>
            // Runs under the lock, so observeNotifications is called once per characteristic.
            // Sharing stops 2 s after the last collector leaves; the replay is dropped at once.
            shared = bleManager.observeNotifications(characteristicId)
                .onCompletion {
                    if (Logger2.isLoggable(3)) {
                        Logger2.log(3, "Stop the shared notification flow for $characteristicId.", null)
                    }
                    mutex.withLock { if (sharedFlows[characteristicId] === shared) sharedFlows.remove(characteristicId) }
                }
                .shareIn(scope, SharingStarted.WhileSubscribed(2.seconds.inWholeMilliseconds, 0L))
            shared
        }
    }

    /**
     * Writes go straight to bleManager and bypass the mutex and the cached flows.
     */
    suspend fun execute(characteristicId: CharacteristicId, data: CharacteristicValue) {
        bleManager.writeCharacteristic(characteristicId, data)
    }
}
