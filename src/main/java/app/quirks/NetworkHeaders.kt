/*
 * Wraps header value lists keyed by name and reads the Content-Type entry from them.
 */
package app.quirks

import collections.ListUtils
import collections.MapUtils

data class NetworkHeaders(
    val data: Map<String, List<String>>,
) {
    fun contentType(): String? {
        // The lookup key is content-type, so stored keys must be lowercase or this returns null.
        val values = data["Content-Type".lowercase()] ?: return null
        return ListUtils.elementOrNull(values) as String?
    }

    companion object {
        @JvmField
        val EMPTY = NetworkHeaders(MapUtils.toMap(LinkedHashMap<String, List<String>>()))
    }
}
