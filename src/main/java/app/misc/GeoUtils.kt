package app.misc

/**
 * A text range held in one Long: the start in the high 32 bits and the end in the low 32 bits.
 * The end may lie before the start (a selection made backwards); min and max give the bounds in
 * order. The companion reads the two halves of a packed value without boxing it.
 */
class GeoUtils(val packedValue: Long) {

    val start: Int
        get() = start(packedValue)

    val end: Int
        get() = end(packedValue)

    val min: Int
        get() = if (start > end) end else start

    val max: Int
        get() = if (start > end) start else end

    /** True when start and end are the same offset, as for a plain cursor. */
    val collapsed: Boolean
        get() = start == end

    override fun equals(other: Any?): Boolean = other is GeoUtils && other.packedValue == packedValue

    override fun hashCode(): Int = packedValue.hashCode()

    override fun toString(): String = "TextRange($start, $end)"

    companion object {
        /** Bits the start is shifted by in a packed value. */
        @JvmField
        val SHIFT: Int = 32

        @JvmStatic
        fun start(packedValue: Long): Int = (packedValue shr SHIFT).toInt()

        @JvmStatic
        fun end(packedValue: Long): Int = (packedValue and 0xffffffffL).toInt()

        @JvmStatic
        fun rangesEqual(first: Long, second: Long): Boolean = first == second
    }
}

/** The range from [start] to [end], packed as GeoUtils holds it; [end] may come before [start]. */
fun selectionOf(start: Int, end: Int): GeoUtils =
    GeoUtils((start.toLong() shl GeoUtils.SHIFT) or (end.toLong() and 0xffffffffL))
