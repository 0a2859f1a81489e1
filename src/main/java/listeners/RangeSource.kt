package listeners

/** A closed range given by its two bounds. */
interface RangeSource {
    fun getLower(): Comparable<*>

    fun getUpper(): Comparable<*>
}
