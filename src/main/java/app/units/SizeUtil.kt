package app.units

/**
 * Operations on sizes packed into a long (width in the high half, height in the low half).
 */
object SizeUtil {
    /** True when both packed sizes have the same width and height. */
    @JvmStatic
    fun isEqual(a: Long, b: Long): Boolean = a == b
}
