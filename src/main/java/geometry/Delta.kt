package geometry

/**
 * A movement (dx, dy) packed into one long: the raw bits of dx in the high half, dy in the low
 * half.
 */
class Delta(@JvmField val packed: Long) {

    override fun equals(other: Any?): Boolean = other is Delta && other.packed == packed

    override fun hashCode(): Int = packed.hashCode()

    override fun toString(): String = "Delta(" + PackedOffset.xOf(packed) + ", " + PackedOffset.yOf(packed) + ")"

    companion object {
        /** Component-wise sum of two packed offsets. */
        @JvmStatic
        fun plus(a: Long, b: Long): Long = PackedOffset.plus(a, b)
    }
}
