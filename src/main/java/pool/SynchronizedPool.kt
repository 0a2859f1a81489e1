/*
 * Makes a SimplePool usable across threads by running each acquire and release under one lock
 * object.
 */
package pool

import androidx.core.util.Pools.SimplePool as ObjectPool

class SynchronizedPool<T : Any>(
    maxPoolSize: Int,
) : ObjectPool<T>(maxPoolSize) {
    val lock = Any()

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
