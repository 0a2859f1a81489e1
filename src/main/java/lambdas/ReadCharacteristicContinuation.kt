package lambdas

import app.address.cache.AddressCacheManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The address cache's clean-up, launched when the cache is built (before any get or put): deletes
 * the expired entries, then trims the cache back to its maximum count, holding the cache's mutex
 * as the reads do. The continuation argument is the caller's continuation slot (null); it is not
 * stored.
 */
class ReadCharacteristicContinuation(
    val cache: AddressCacheManager,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val mutex = cache.mutex
        mutex.lock(null)
        try {
            AddressCacheManager.deleteExpiredFiles(cache)
            AddressCacheManager.trimCache(cache)
        } finally {
            mutex.unlock(null)
        }
        return Unit
    }
}
