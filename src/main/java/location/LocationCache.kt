package location

import api.ApiResult
import app.address.Address
import app.address.AddressMetadata

/**
 * Addresses looked up by location and locale, kept so that a nearby request does not ask the
 * geocoder again.
 */
interface LocationCache {
    /** The address cached for [request], or null when none is known. */
    suspend fun fetch(request: AddressMetadata): Address?

    /** Stores [address] for [request]; the result tells whether the store succeeded. */
    suspend fun fetchAndStore(request: AddressMetadata, address: Address): ApiResult
}
