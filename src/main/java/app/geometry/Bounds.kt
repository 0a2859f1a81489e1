package app.geometry

/**
 * A rectangle in pixels, given by its edges.
 */
data class Bounds(
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val right: Float,
    @JvmField val bottom: Float,
) {
    val width: Float get() = right - left

    val height: Float get() = bottom - top

    /** True when the rectangle has no area. */
    val isEmpty: Boolean get() = left >= right || top >= bottom

    /** This rectangle moved by the packed offset [offset] (x in the high half, y in the low). */
    fun translate(offset: Long): Bounds {
        val dx = PackedFloats.xOf(offset)
        val dy = PackedFloats.yOf(offset)
        return Bounds(left + dx, top + dy, right + dx, bottom + dy)
    }

    /** This rectangle moved by (dx, dy). */
    fun translate(dx: Float, dy: Float): Bounds = Bounds(left + dx, top + dy, right + dx, bottom + dy)

    companion object {
        /** The rectangle with all edges at 0. */
        @JvmField
        val EMPTY = Bounds(0f, 0f, 0f, 0f)
    }
}
