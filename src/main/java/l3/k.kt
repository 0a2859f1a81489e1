package l3

/**
 * Values kept per thread, keyed by thread id: keys (sorted) and c hold the first size entries. A
 * map is never resized in place; b gives a new map with one more or one changed entry.
 */
class k(
    @JvmField val size: Int,
    @JvmField val keys: LongArray,
    @JvmField val c: Array<Any?>,
) {
    /** Index of the entry for key, or a negative value when there is none. */
    fun a(key: Long): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midKey = keys[mid]
            when {
                midKey < key -> low = mid + 1
                midKey > key -> high = mid - 1
                else -> return mid
            }
        }
        return -(low + 1)
    }

    /** A new map holding the entries of this one with key set to value. */
    fun b(key: Long, value: Any?): k {
        val index = a(key)
        if (index >= 0) {
            val values = c.copyOf()
            values[index] = value
            return k(size, keys.copyOf(), values)
        }
        val at = -(index + 1)
        val newKeys = LongArray(size + 1)
        val newValues = arrayOfNulls<Any?>(size + 1)
        keys.copyInto(newKeys, 0, 0, at)
        c.copyInto(newValues, 0, 0, at)
        newKeys[at] = key
        newValues[at] = value
        keys.copyInto(newKeys, at + 1, at, size)
        c.copyInto(newValues, at + 1, at, size)
        return k(size + 1, newKeys, newValues)
    }
}
