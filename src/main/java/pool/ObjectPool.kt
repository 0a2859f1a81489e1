package pool

/**
 * A pool of reusable objects: acquire takes one (or makes one), release hands it back.
 */
interface ObjectPool {
    fun acquire(): Any

    fun release(instance: Any): Boolean
}
