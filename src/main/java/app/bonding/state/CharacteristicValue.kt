package app.bonding.state

/**
 * Raw bytes read from, written to or notified by a characteristic.
 */
class CharacteristicValue(val bytes: ByteArray) {
    /** The same bytes, under the name some readers use. */
    val value: ByteArray
        get() = bytes

    override fun equals(other: Any?): Boolean =
        this === other || (other is CharacteristicValue && bytes.contentEquals(other.bytes))

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString(): String =
        "CharacteristicValue(" + bytes.joinToString("") { String.format("%02x", it) } + ")"
}
