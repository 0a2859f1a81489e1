package app.geometry

import kotlin.math.sqrt

/**
 * Two floats (x, y) packed into one long: the raw bits of x in the high half, y in the low half.
 */
class PackedFloats(@JvmField val packedValue: Long) {

    val x: Float get() = xOf(packedValue)

    val y: Float get() = yOf(packedValue)

    override fun equals(other: Any?): Boolean = other is PackedFloats && other.packedValue == packedValue

    override fun hashCode(): Int = packedValue.hashCode()

    override fun toString(): String = formatPacked(packedValue)

    companion object {
        @JvmStatic
        fun pack(x: Float, y: Float): Long =
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

        @JvmStatic
        fun xOf(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic
        fun yOf(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

        /** Component-wise a - b. */
        @JvmStatic
        fun minus(a: Long, b: Long): Long = pack(xOf(a) - xOf(b), yOf(a) - yOf(b))

        /** Component-wise a + b. */
        @JvmStatic
        fun plus(a: Long, b: Long): Long = pack(xOf(a) + xOf(b), yOf(a) + yOf(b))

        /** Both components multiplied by [factor]. */
        @JvmStatic
        fun times(a: Long, factor: Float): Long = pack(xOf(a) * factor, yOf(a) * factor)

        /** Length of the vector (x, y). */
        @JvmStatic
        fun getDistance(a: Long): Float {
            val x = xOf(a)
            val y = yOf(a)
            return sqrt(x * x + y * y)
        }

        @JvmStatic
        fun same(a: Long, b: Long): Boolean = a == b

        /** "Offset(x, y)" with one decimal, or "Offset.Unspecified" when both halves are NaN. */
        @JvmStatic
        fun formatPacked(packed: Long): String {
            val x = xOf(packed)
            val y = yOf(packed)
            if (x.isNaN() && y.isNaN()) return "Offset.Unspecified"
            return "Offset(" + round1(x) + ", " + round1(y) + ")"
        }

        private fun round1(value: Float): String {
            if (value.isNaN() || value.isInfinite()) return value.toString()
            return (Math.round(value * 10f) / 10f).toString()
        }
    }
}
