package app.ble2

import app.bonding.state.CharacteristicId
import app.bonding.state.CharacteristicValue
import app.logging.Logger2
import app.places.ResponseSuspendLambda
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pn.y_2
import sn.a1_2
import sn.l1_2
import sn.q_2

/**
 * Keeps at most one notification flow per characteristic, reused by every caller.
 */
class NotificationFlows(
    private val scope: y_2,
    private val bleManager: ServiceBleManager,
) {
    /**
     * Guards sharedFlows. Without it, concurrent first requests could each start their own flow.
     */
    private val mutex = Mutex()
    private val sharedFlows = mutableMapOf<CharacteristicId, a1_2>()

    /**
     * Later calls return the cached instance, and no entry is ever removed here.
     */
    suspend fun getSharedFlow(characteristicId: CharacteristicId): a1_2 = mutex.withLock {
        // One shared flow per characteristic, created on first request.
        sharedFlows.getOrPut(characteristicId) {
            // Builds the log string only when Logger2 accepts level 3.
            if (Logger2.isLoggable(3)) {
                Logger2.log(3, "Start a shared notification flow for $characteristicId.", null)
            }
            // Runs under the lock, so observeNotifications is called once per characteristic.
            sn.n_2.z(
                q_2(
                    bleManager.observeNotifications(characteristicId),
                    ResponseSuspendLambda(this, characteristicId, null, 3)
                ),
                scope,
                l1_2(nn.a_2.g(nn.f_2.q(2, nn.c_2.SECONDS)), nn.a_2.g(0L))
            )
        }
    }

    companion object {

        /**
         * Writes go straight to bleManager and bypass the mutex and the cached flows.
         */
        suspend fun NotificationFlows.execute(characteristicId: CharacteristicId, data: CharacteristicValue) {
            bleManager.writeCharacteristic(characteristicId, data)
        }
    }
}
