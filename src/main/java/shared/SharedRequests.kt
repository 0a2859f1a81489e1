package shared

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Shares concurrent requests for the same key: while a lookup for a key runs in [scope], later
 * callers with that key await the same result instead of starting another lookup. Once the lookup
 * ends, the next call for the key starts a fresh one.
 */
class SharedRequests<K, V>(
    private val scope: CoroutineScope,
    private val block: suspend (K) -> V,
) {
    private val running = HashMap<K, Deferred<V>>()

    suspend fun await(key: K): V {
        val deferred = synchronized(running) {
            running.getOrPut(key) {
                val lookup = scope.async(start = CoroutineStart.LAZY) { block(key) }
                lookup.invokeOnCompletion {
                    synchronized(running) {
                        if (running[key] === lookup) running.remove(key)
                    }
                }
                lookup
            }
        }
        deferred.start()
        return deferred.await()
    }
}
