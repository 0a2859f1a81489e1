/*
 * A SessionProvider that describes a device by raw id bytes, a Bluetooth address, an optional
 * color and face, and a platform-support flag. It is a plain class with hand-written equals,
 * hashCode and toString. This lets the id array be compared, hashed and printed by its contents
 * instead of by array identity, which is what a data class would do.
 */
package app.data.connection

import bluetooth.BluetoothAddress

class ProtocolV3OrV4(
    val id: ByteArray,
    override val bluetoothAddress: BluetoothAddress,
    val color: UInt?,
    val face: UInt?,
    val hasPlatformSupport: Boolean,
) : SessionProvider {
    /**
     * This is the same constant 3 for every instance, so leaving it out of equals while adding it
     * to hashCode still gives equal objects equal hashes.
     */
    val protocolVersion: Int = 3

    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else {
            other is ProtocolV3OrV4 && id.contentEquals(other.id) && bluetoothAddress == other.bluetoothAddress && color == other.color && face == other.face && hasPlatformSupport == other.hasPlatformSupport
        }

    override fun hashCode(): Int {
        var result = id.contentHashCode()
        result = 31 * result + bluetoothAddress.hashCode()
        result = 31 * result + protocolVersion
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (face?.hashCode() ?: 0)
        result = 31 * result + hasPlatformSupport.hashCode()
        return result
    }

    override fun toString(): String =
        "ProtocolV3OrV4(id=${id.contentToString()}, bluetoothAddress=$bluetoothAddress, protocolVersion=$protocolVersion, color=$color, face=$face, hasPlatformSupport=$hasPlatformSupport)"
}
