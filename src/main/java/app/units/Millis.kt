package app.units

/**
 * A duration in milliseconds.
 */
class Millis(val value: Long) {

    override fun equals(other: Any?): Boolean = other is Millis && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "Millis($value)"

    companion object {
        /** What is left of [total] after [part]. */
        @JvmStatic
        fun difference(total: Long, part: Long): Long = total - part
    }
}
