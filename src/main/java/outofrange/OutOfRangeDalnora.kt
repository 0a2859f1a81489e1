/*
 * Identifies the watched device by its id, Bluetooth address and name.
 */
package outofrange

import bluetooth.BluetoothAddress
import net.dalnora.domain.dalnora.DalnoraId

data class OutOfRangeDalnora(
    val id: DalnoraId,
    val bluetoothAddress: BluetoothAddress,
    val name: String,
)
