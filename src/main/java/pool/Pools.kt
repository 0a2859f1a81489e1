package pool

import com.bumptech.glide.util.pool.FactoryPools

/**
 * Builds object pools.
 */
object Pools {
    /**
     * A thread-safe pool keeping at most maxSize released objects; acquire makes a new object
     * with the factory when the pool is empty.
     */
    @JvmStatic
    fun <T : FactoryPools.Poolable> synchronizedPool(maxSize: Int, factory: FactoryPools.Factory<T>): ObjectPool {
        val pool = FactoryPools.threadSafe(maxSize, factory)
        return object : ObjectPool {
            override fun acquire(): Any = pool.acquire()!!

            @Suppress("UNCHECKED_CAST")
            override fun release(instance: Any): Boolean = pool.release(instance as T)
        }
    }
}
