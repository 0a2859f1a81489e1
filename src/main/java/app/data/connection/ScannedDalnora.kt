/*
 * A data class holding a scanned Bluetooth address, without implementing SessionProvider.
 */
package app.data.connection

import bluetooth.BluetoothAddress

data class ScannedDalnora(
    val bluetoothAddress: BluetoothAddress,
)
