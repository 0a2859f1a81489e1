/*
 * A SessionProvider data class holding only a Bluetooth address.
 */
package app.data.connection

import bluetooth.BluetoothAddress

data class AppleFindMy(
    override val bluetoothAddress: BluetoothAddress,
) : SessionProvider
