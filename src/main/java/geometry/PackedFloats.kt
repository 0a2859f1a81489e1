package geometry

import kotlin.math.sqrt

/**
 * A 2D offset packed into one Long: x in the high 32 bits and y in the low 32 bits, each as the raw
 * bits of a Float. Both halves NaN (0x7fc00000 each) means unspecified.
 */
class PackedFloats(@JvmField val packedValue: Long) {

    override fun equals(other: Any?): Boolean = other is PackedFloats && other.packedValue == packedValue

    override fun hashCode(): Int = packedValue.hashCode()

    override fun toString(): String = formatPacked(packedValue)

    companion object {
        /** The packed value of an unspecified offset. */
        private const val UNSPECIFIED: Long = 0x7fc00000_7fc00000L

        private fun pack(x: Float, y: Float): Long =
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

        private fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        private fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

        /** Whether two packed offsets are the same. */
        @JvmStatic
        fun same(a: Long, b: Long): Boolean = a == b

        @JvmStatic
        fun plus(a: Long, b: Long): Long = pack(x(a) + x(b), y(a) + y(b))

        @JvmStatic
        fun minus(a: Long, b: Long): Long = pack(x(a) - x(b), y(a) - y(b))

        /** Both components multiplied by factor. */
        @JvmStatic
        fun times(a: Long, factor: Float): Long = pack(x(a) * factor, y(a) * factor)

        /** Length of the offset from the origin. */
        @JvmStatic
        fun getDistance(a: Long): Float {
            val x = x(a)
            val y = y(a)
            return sqrt(x * x + y * y)
        }

        /** "Offset(x, y)" with one decimal each, or "Offset.Unspecified". */
        @JvmStatic
        fun formatPacked(a: Long): String {
            // Ignores the sign bits, as any NaN pattern in both halves counts as unspecified.
            if ((a and 0x7fffffff7fffffffL) == UNSPECIFIED) {
                return "Offset.Unspecified"
            }
            return "Offset(" + oneDecimal(x(a)) + ", " + oneDecimal(y(a)) + ")"
        }

        private fun oneDecimal(value: Float): String {
            if (value.isNaN() || value.isInfinite()) return value.toString()
            val scaled = Math.round(value * 10.0).toDouble() / 10.0
            return scaled.toString()
        }
    }
}
