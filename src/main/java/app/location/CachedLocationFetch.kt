package app.location

import app.ui.screens.ScreenHelpers
import geo.FreshLocationSource
import geo.LocationFix
import kotlinx.coroutines.CoroutineScope
import shared.SharedRequests
import t30.LocationCache
import kotlin.time.Duration

/**
 * Shares concurrent requests for the same freshness so that only one lookup runs at a time.
 */
class SharedLocationFetch(private val source: CachedLocationFetch2, scope: CoroutineScope) : FreshLocationSource {
    private val requests = SharedRequests(scope) { freshness: Duration -> source.fetch(freshness) }

    override suspend fun fetch(freshness: Duration): LocationFix? {
        return requests.await(freshness)
    }
}

/**
 * Returns the cached location while it is younger than the requested freshness,
 * otherwise fetches a new one and stores it in the cache.
 */
class CachedLocationFetch2(private val source: LocationProvider, private val cache: LocationCache) : FreshLocationSource {
    override suspend fun fetch(freshness: Duration): LocationFix? {
        val cached = cache.location?.let { LocationFix(it) }
        // The comparison is strict, so a cached fix exactly as old as freshness is fetched again.
        if (cached != null && ScreenHelpers.elapsedSince(cached) < freshness) {
            return cached
        }
        val fetched = source.fetch(freshness)
        // A null result is not cached, so the previous entry stays and the next call tries again.
        if (fetched != null) {
            cache.location = fetched.location
        }
        return fetched
    }
}
