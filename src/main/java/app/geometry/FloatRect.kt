package app.geometry

/**
 * A rectangle with float edges, as reported for the focused text area.
 */
data class FloatRect(
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val right: Float,
    @JvmField val bottom: Float,
) {
    val width: Float get() = right - left

    val height: Float get() = bottom - top
}
