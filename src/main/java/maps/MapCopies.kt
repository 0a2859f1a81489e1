package maps

import java.util.Collections

/** Copies of maps that later changes to the source cannot reach. */
object MapCopies {
    /**
     * A read-only copy of [map] that keeps its iteration order; the shared empty map when [map] is
     * empty.
     */
    @JvmStatic
    fun immutableCopy(map: Map<*, *>): Map<*, *> = when (map.size) {
        0 -> emptyMap<Any?, Any?>()
        else -> Collections.unmodifiableMap(LinkedHashMap(map))
    }
}
