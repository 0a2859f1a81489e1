package bx

/**
 * One handle-length-value record of the tracker protocol: a one-byte [handle] naming the field
 * and its [data] bytes. On the wire the length byte sits between the two.
 */
class HlvPacket(
    @JvmField val handle: Byte,
    @JvmField val data: ByteArray,
) {
    /** The value bytes, under the name some readers use. */
    val payload: ByteArray
        get() = data

    override fun equals(other: Any?): Boolean =
        this === other || (other is HlvPacket && handle == other.handle && data.contentEquals(other.data))

    override fun hashCode(): Int = 31 * handle + data.contentHashCode()

    override fun toString(): String =
        "Hlv(handle=" + String.format("%02X", handle) + ", data=" +
            data.joinToString("") { String.format("%02X", it) } + ")"
}
