/*
 * Orders Comparable values in natural or reverse order, with two shared instances whose reversed()
 * returns each other.
 */
package ordering

import java.util.Comparator

// Mode 0 compares in natural order, any other mode in reverse order.
class OrderComparator(
    val mode: Int,
) : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = when (this.mode) {
        0 -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    /**
     * Any nonzero mode, such as 5, reverses to NATURAL.
     */
    override fun reversed(): Comparator<Comparable<Any>> = when (this.mode) {
        0 -> REVERSED
        else -> NATURAL
    }

    companion object {
        @JvmField
        val NATURAL = OrderComparator(0)

        @JvmField
        val REVERSED = OrderComparator(1)
    }
}
