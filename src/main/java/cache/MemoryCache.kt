package cache

import com.bumptech.glide.util.LruCache

/**
 * Least-recently-used in-memory cache holding at most maxSize entries.
 */
class MemoryCache(maxSize: Long) : LruCache<Any, Any>(maxSize)
