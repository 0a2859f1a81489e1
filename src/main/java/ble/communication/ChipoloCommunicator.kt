package ble.communication

import app.bonding.state.CharacteristicId
import app.bonding.state.CharacteristicValue
import kotlinx.coroutines.flow.Flow

/**
 * GATT operations on one connected tracker. Each suspending call returns when the operation has
 * completed on the device and throws the failure otherwise.
 */
interface ChipoloCommunicator {
    /** Reads the current value of [characteristic]. */
    suspend fun read(characteristic: CharacteristicId): CharacteristicValue

    /** Writes [value] to [characteristic]. */
    suspend fun write(characteristic: CharacteristicId, value: CharacteristicValue)

    /** Turns on notifications of [characteristic] on the device (its client configuration descriptor). */
    suspend fun enableNotifications(characteristic: CharacteristicId)

    /** Values notified by [characteristic] from now on; collecting it enables notifications. */
    fun notifications(characteristic: CharacteristicId): Flow<CharacteristicValue>
}
