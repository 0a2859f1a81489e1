package app.graphics

import androidx.compose.ui.graphics.TransformOrigin

/**
 * The point a layer scales and rotates about, as fractions of its width and height, packed by
 * [packOrigin]: the x fraction's bits in the high half, the y fraction's in the low half.
 */
data class Origin(@JvmField val packedValue: Long) {
    /** The pivot's x as a fraction of the width (0 left edge, 1 right edge). */
    val pivotFractionX: Float
        get() = Float.fromBits((packedValue ushr 32).toInt())

    /** The pivot's y as a fraction of the height (0 top edge, 1 bottom edge). */
    val pivotFractionY: Float
        get() = Float.fromBits(packedValue.toInt())

    /** The same pivot as the Compose graphics layer takes it. */
    fun toTransformOrigin(): TransformOrigin = TransformOrigin(pivotFractionX, pivotFractionY)
}

/** Packs the pivot fractions [x] and [y] into the value an [Origin] holds. */
fun packOrigin(x: Float, y: Float): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
