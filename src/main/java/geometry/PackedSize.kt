package geometry

/**
 * A size (width, height) packed into one long: the raw bits of the float width in the high half,
 * the height in the low half.
 */
class PackedSize(@JvmField val packed: Long) {

    val width: Float get() = Float.fromBits((packed shr 32).toInt())

    val height: Float get() = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    override fun equals(other: Any?): Boolean = other is PackedSize && other.packed == packed

    override fun hashCode(): Int = packed.hashCode()

    override fun toString(): String = "Size($width, $height)"
}
