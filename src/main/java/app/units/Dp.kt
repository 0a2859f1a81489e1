package app.units

/**
 * A length in density-independent pixels. NaN stands for an unspecified length.
 */
class Dp(val value: Float) : Comparable<Dp> {

    override fun compareTo(other: Dp): Int = value.compareTo(other.value)

    override fun equals(other: Any?): Boolean = other is Dp && areEqual(value, other.value)

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = toString(value)

    companion object {
        /** Equal when the floats compare equal; NaN equals NaN, so an unspecified length matches. */
        @JvmStatic
        fun areEqual(a: Float, b: Float): Boolean = a.compareTo(b) == 0

        @JvmStatic
        fun equals(a: Float, b: Float): Boolean = areEqual(a, b)

        /** "12.0.dp", or "Dp.Unspecified" for NaN. */
        @JvmStatic
        fun toString(value: Float): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
    }
}
