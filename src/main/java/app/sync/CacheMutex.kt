package app.sync

import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A mutual-exclusion lock for coroutines, created locked or unlocked. It also serves as a
 * one-shot signal: a waiter calls [await] (lock) and another party releases it with
 * [complete] (unlock); [isCompleted] tells whether it is currently locked.
 */
class CacheMutex(locked: Boolean) {

    private val mutex = Mutex(locked)

    /** The owner that last locked this mutex, or null; written through [ownerUpdater] too. */
    @Volatile
    @JvmField
    var owner: Any? = null

    val isLocked: Boolean
        get() = mutex.isLocked

    /** True while the mutex is locked. */
    fun isCompleted(): Boolean = mutex.isLocked

    /** Suspends until the mutex is free, then locks it for [owner]. */
    suspend fun lock(owner: Any?) {
        mutex.lock(owner)
        ownerUpdater.set(this, owner)
    }

    /** Suspends until the mutex is free, then locks it. */
    suspend fun await() {
        lock(null)
    }

    /** Locks the mutex for [owner] at once if it is free; tells whether it did. */
    fun tryLock(owner: Any?): Boolean {
        val locked = mutex.tryLock(owner)
        if (locked) ownerUpdater.set(this, owner)
        return locked
    }

    /**
     * Unlocks the mutex. A non-null [owner] must be the one that locked it; null unlocks
     * whoever holds it.
     */
    fun unlock(owner: Any?) {
        ownerUpdater.set(this, null)
        mutex.unlock(owner)
    }

    /** Unlocks the mutex, waking the next waiter. */
    fun complete(owner: Any?) {
        unlock(owner)
    }

    override fun toString(): String = "Mutex@" + Integer.toHexString(hashCode()) + "[isLocked=$isLocked,owner=$owner]"

    companion object {
        @JvmField
        val ownerUpdater: AtomicReferenceFieldUpdater<CacheMutex, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(CacheMutex::class.java, Any::class.java, "owner")
    }
}
