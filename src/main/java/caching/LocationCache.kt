package caching

import api.ApiResult
import app.address.Address
import app.address.AddressMetadata

/** Persistent store of addresses, keyed by the location and locale they were looked up for. */
interface LocationCache {
    /** The stored address for [metadata], or null when none is stored or it has expired. */
    suspend fun fetch(metadata: AddressMetadata): Address?

    /** Stores [address] for [metadata]; the result tells whether the write succeeded. */
    suspend fun store(metadata: AddressMetadata, address: Address): ApiResult
}
