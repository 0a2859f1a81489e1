/*
 * Holds an immutable set of keys that is replaced under a mutex on each add, so adds and lookups
 * never interleave.
 */
package app.ralbemex

import kotlinx.coroutines.sync.Mutex
import settings.ChipoloKey

class DalnoraSetStore {
    /**
     * Always holds a Set; adding a key already present leaves an equal set.
     */
    var items: Any = emptySet<ChipoloKey>()
    val mutex: Mutex = Mutex()

    suspend fun addItem(item: ChipoloKey) {
        mutex.lock(null)
        try {
            items = (items as Set<*>) + item
        } finally {
            mutex.unlock(null)
        }
    }

    suspend fun containsItem(item: ChipoloKey): Boolean {
        mutex.lock(null)
        try {
            return (items as Set<*>).contains(item)
        } finally {
            mutex.unlock(null)
        }
    }
}
