package ranges

/**
 * The years from [first] to [last], both included, going by [step] (1 for every year).
 */
class YearSpan(val first: Int, val last: Int, val step: Int) : Iterable<Int> {

    init {
        require(step != 0) { "Step must be non-zero." }
    }

    /** True when the span holds no year. */
    fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    /** True when [year] is one of the years of this span. */
    operator fun contains(year: Int): Boolean {
        if (isEmpty()) return false
        val inBounds = if (step > 0) year in first..last else year in last..first
        return inBounds && (year - first) % step == 0
    }

    override fun iterator(): Iterator<Int> = IntProgression.fromClosedRange(first, last, step).iterator()

    override fun equals(other: Any?): Boolean =
        other is YearSpan && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last && step == other.step)

    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * (31 * first + last) + step

    override fun toString(): String = if (step > 0) "$first..$last step $step" else "$first downTo $last step ${-step}"

    companion object {
        /** A span with no year. */
        @JvmField
        val empty = YearSpan(1, 0, 1)
    }
}
