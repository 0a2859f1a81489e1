package app.metrics

/**
 * A value range from [lower] to [upper] with its pair of transfer functions: [toOutput] encodes a
 * value, [fromInput] decodes an encoded one. DoubleToUnitMapper clamps into the range before
 * encoding and after decoding.
 */
class ScaleRange(
    val lower: Double,
    val upper: Double,
    val toOutput: DoubleMapping,
    val fromInput: DoubleMapping,
)

/** One transfer function of a [ScaleRange]. */
fun interface DoubleMapping {
    fun map(value: Double): Double
}
