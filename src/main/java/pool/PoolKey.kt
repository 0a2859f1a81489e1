package pool

/**
 * A pooled key object; offer hands it back to its pool for reuse.
 */
interface PoolKey {
    fun offer()
}
