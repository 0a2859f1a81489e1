package registry

import app.ble.connection.BleDalnora
import bluetooth.BluetoothAddress

/**
 * The connections the maintainer keeps alive, by Bluetooth address. The map is not synchronized:
 * the BLE listener, the maintainer and the connections use it from the BLE handler thread.
 */
class ConnectionRegistry {
    var entries: HashMap<BluetoothAddress, BleDalnora> = HashMap()

    /** The connection registered for address, or null. */
    fun find(address: BluetoothAddress): BleDalnora? = entries[address]
}
