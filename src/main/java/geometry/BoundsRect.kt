package geometry

/**
 * A rectangle in pixels, given by its edges.
 */
data class BoundsRect(
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val right: Float,
    @JvmField val bottom: Float,
) {
    val width: Float get() = right - left

    val height: Float get() = bottom - top
}
