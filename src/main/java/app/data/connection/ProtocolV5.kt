/*
 * A SessionProvider data class that identifies a device by serial number, Bluetooth address,
 * protocol version, and product and color bytes, with a toString that lists all five.
 */
package app.data.connection

import bluetooth.BluetoothAddress
import app.dalnora.entity.SerialNumber

data class ProtocolV5(
    val serialNumber: SerialNumber,
    override val bluetoothAddress: BluetoothAddress,
    val protocolVersion: Int,
    val product: UByte,
    val color: UByte,
) : SessionProvider {
    override fun toString(): String =
        "ProtocolV5(serialNumber=$serialNumber, bluetoothAddress=$bluetoothAddress, protocolVersion=$protocolVersion, product=$product, color=$color)"
}
