package y3

import kotlin.math.sqrt

/**
 * A 2-D offset in pixels, boxed: x and y are packed as raw float bits in one Long, x in the high
 * 32 bits and y in the low 32 bits. The companion works on the packed form directly.
 */
class b_2(@JvmField val a: Long) {

    override fun equals(other: Any?): Boolean = other is b_2 && other.a == a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = "Offset(${x(a)}, ${y(a)})"

    companion object {
        private fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        private fun y(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

        private fun pack(x: Float, y: Float): Long =
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

        /** Distance of the offset from the origin. */
        @JvmStatic
        fun c(packed: Long): Float {
            val x = x(packed)
            val y = y(packed)
            return sqrt(x * x + y * y)
        }

        /** Difference [first] - [second], packed. */
        @JvmStatic
        fun e(first: Long, second: Long): Long = pack(x(first) - x(second), y(first) - y(second))

        /** Sum [first] + [second], packed. */
        @JvmStatic
        fun f(first: Long, second: Long): Long = pack(x(first) + x(second), y(first) + y(second))
    }
}
