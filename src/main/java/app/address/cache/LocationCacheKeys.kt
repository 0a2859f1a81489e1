/*
 * Checks whether a cached address lookup can answer a new request by matching locale and
 * near-equal coordinates, and sets how long cached entries live.
 */
package app.address.cache

import app.address.AddressMetadata
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

object LocationCacheKeys {
    fun isNearby(cached: AddressMetadata, requested: AddressMetadata): Boolean {
        val cachedLoc = cached.locationCoordinates
        val requestLoc = requested.locationCoordinates
        // Each coordinate may differ by at most 0.0001, so latitudes 51.50005 and 51.50010 match.
        return cached.locale == requested.locale &&
                Math.abs(cachedLoc.latitude - requestLoc.latitude) <= Math.pow(10.0, -4.0) &&
                Math.abs(cachedLoc.longitude - requestLoc.longitude) <= Math.pow(10.0, -4.0)
    }

    val ttl: Duration = 100.days

    @JvmField val ttlMillis: Long = ttl.inWholeMilliseconds
}
