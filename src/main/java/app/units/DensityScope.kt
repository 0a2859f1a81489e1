package app.units

import kotlin.math.roundToInt

/**
 * Screen density and font scale, with conversions between dp, sp and pixels.
 */
interface DensityScope {
    /** Pixels per dp. */
    val density: Float

    /** Scale applied to sp on top of [density]. */
    val fontScale: Float

    /** The same value as [density], for callers that read it as a call. */
    fun density(): Float = density

    /** [dp] in pixels. */
    fun toPx(dp: Float): Float = dp * density

    /** [dp] in whole pixels, rounded; an infinite value is not rounded. */
    fun roundToPx(dp: Float): Int {
        val px = toPx(dp)
        return if (px.isInfinite()) px.toInt() else px.roundToInt()
    }

    /** An sp length in pixels. */
    fun Sp.toPx(): Float

    /** A pixel length in sp. */
    fun Float.toSp(): Sp
}
