package androidx.recyclerview.widget

import androidx.collection.LruCache

/**
 * A cache holding at most [maxSize] entries; adding one more drops the least recently used.
 * g reads an entry (and marks it used), k stores one, l removes one. Safe to use from several
 * threads.
 */
open class k2_2(maxSize: Int) : LruCache<Any, Any>(maxSize) {

    /** The value cached for [key], or null. */
    fun g(key: Any): Any? = get(key)

    /** Caches [value] for [key]; returns the value it replaced, or null. */
    fun k(key: Any, value: Any): Any? = put(key, value)

    /** Removes the entry for [key]; returns its value, or null. */
    fun l(key: Any): Any? = remove(key)
}
