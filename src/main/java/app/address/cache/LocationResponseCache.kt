/*
 * Serves address lookups from an in-memory list of at most 100 request and address pairs, searched
 * from the newest end for a nearby request. On a miss it asks the remote source and caches any
 * non-null answer. A successful remote store also adds the pair. One mutex serialises every read
 * and write of the list.
 */
package app.address.cache

import api.ApiResult
import api.ApiResultSuccess
import app.address.Address as Address2
import app.address.AddressMetadata
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import location.LocationCache

class LocationResponseCache(private val remoteSource: AddressCacheManager) : LocationCache {

    private val entries = ArrayList<Pair<AddressMetadata, Address2>>()
    private val mutex = Mutex()

    override suspend fun fetch(request: AddressMetadata): Address2? = mutex.withLock {
        val entry = entries.findLast { (cachedRequest, _) ->
            LocationCacheKeys.isNearby(
                cachedRequest,
                request
            )
        }
        entry?.also {
            // touch entry to mark as recently used by moving it to last element
            entries.remove(it)
            entries.add(it)
        }

        entry?.let {
            it.second
        } ?: run {
            // A null from the remote source is returned as it is, and nothing is cached.
            remoteSource.fetch(request)?.let {
                addEntry(request, it)
                it
            }
        }
    }

    override suspend fun fetchAndStore(
        request: AddressMetadata,
        address: Address2
    ): ApiResult = mutex.withLock {
        remoteSource.store(request, address).also {
            if (it is ApiResultSuccess) {
                addEntry(request, address)
            }
        }
    }

    private fun addEntry(request: AddressMetadata, address: Address2) {
        entries.add(request to address)

        // Index 0 holds the pair least recently added or touched, so adding a 101st pair evicts
        // it.
        if (entries.count() > 100) {
            entries.removeAt(0)
        }
    }
}
