/*
 * A SessionProvider data class pairing a Bluetooth address with a FastPairModel.
 */
package app.data.connection

import bluetooth.BluetoothAddress
import device.FastPairModel

data class FastPair(
    override val bluetoothAddress: BluetoothAddress,
    val fastPairModel: FastPairModel,
) : SessionProvider
