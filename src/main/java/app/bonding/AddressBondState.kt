/*
 * Pairs a Bluetooth address with its mutable, nullable last-known bond state.
 */
package app.bonding

import app.dalnora.info.BondState
import bluetooth.BluetoothAddress

class AddressBondState(
    val bluetoothAddress: BluetoothAddress,
    var bondState: BondState?
)
