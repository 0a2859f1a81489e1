package androidx.appcompat.widget

import java.util.Collections

/**
 * Builds a map of a known size, as the component code uses it for the worker and view model
 * providers: d0_2(expectedSize), then l(key, value) for each entry, then d() for the finished map.
 * Entries keep their insertion order; a key given twice keeps its last value.
 */
class d0_2(expectedSize: Int) {

    @JvmField
    val c: LinkedHashMap<Any?, Any?> = LinkedHashMap(capacity(expectedSize))

    /** Adds one entry. */
    fun l(key: Any?, value: Any?) {
        c[key] = value
    }

    /** The finished map; it cannot be changed. With no entries it is the empty map. */
    @Suppress("UNCHECKED_CAST")
    fun <K, V> d(): Map<K, V> =
        if (c.isEmpty()) emptyMap() else Collections.unmodifiableMap(c) as Map<K, V>

    private companion object {
        /** A table size that holds expectedSize entries without growing. */
        fun capacity(expectedSize: Int): Int =
            if (expectedSize < 3) expectedSize + 1 else if (expectedSize < 1 shl 30) (expectedSize / 0.75f + 1f).toInt() else Int.MAX_VALUE
    }
}
