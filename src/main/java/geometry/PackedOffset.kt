package geometry

/**
 * An offset (x, y) packed into one long: the raw bits of x in the high half, y in the low half.
 * 9205357640488583168L (both halves NaN) stands for an unspecified offset.
 */
class PackedOffset(@JvmField val packed: Long) {

    override fun equals(other: Any?): Boolean = other is PackedOffset && other.packed == packed

    override fun hashCode(): Int = packed.hashCode()

    override fun toString(): String {
        val x = xOf(packed)
        val y = yOf(packed)
        return if (x.isNaN() && y.isNaN()) "Offset.Unspecified" else "Offset($x, $y)"
    }

    companion object {
        @JvmStatic
        fun pack(x: Float, y: Float): Long =
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

        @JvmStatic
        fun xOf(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic
        fun yOf(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

        @JvmStatic
        fun equalsPacked(a: Long, b: Long): Boolean = a == b

        /** Component-wise a + b. */
        @JvmStatic
        fun plus(a: Long, b: Long): Long = pack(xOf(a) + xOf(b), yOf(a) + yOf(b))

        /** Component-wise a - b. */
        @JvmStatic
        fun minus(a: Long, b: Long): Long = pack(xOf(a) - xOf(b), yOf(a) - yOf(b))

        /** Both components multiplied by [factor]. */
        @JvmStatic
        fun times(a: Long, factor: Float): Long = pack(xOf(a) * factor, yOf(a) * factor)

        /**
         * A copy of [packed] with the components not named in [keepMask] set to [value]: bit 1
         * keeps x, bit 2 keeps y. So mask 1 keeps only the horizontal part, mask 2 only the
         * vertical part.
         */
        @JvmStatic
        fun copyWith(value: Float, keepMask: Int, packed: Long): Long = pack(
            if ((keepMask and 1) != 0) xOf(packed) else value,
            if ((keepMask and 2) != 0) yOf(packed) else value,
        )
    }
}
