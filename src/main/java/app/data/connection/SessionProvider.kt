package app.data.connection

import bluetooth.BluetoothAddress

/**
 * A dalnora found for a connection session; every kind is reached at a Bluetooth address.
 */
interface SessionProvider {
    /**
     * The Bluetooth address for the session.
     */
    val bluetoothAddress: BluetoothAddress
}
