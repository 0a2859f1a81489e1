package units

/**
 * A velocity (x, y) in pixels per second packed into one long: the raw bits of x in the high
 * half, y in the low half.
 */
object PackedVelocity {
    @JvmStatic
    fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun xOf(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun yOf(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    /**
     * A copy of [packed] with x replaced by [x] and y by [y], except for the components named in
     * [keepMask]: bit 1 keeps the old x, bit 2 the old y.
     */
    @JvmStatic
    fun copyWith(packed: Long, x: Float, y: Float, keepMask: Int): Long = pack(
        if ((keepMask and 1) != 0) xOf(packed) else x,
        if ((keepMask and 2) != 0) yOf(packed) else y,
    )
}
