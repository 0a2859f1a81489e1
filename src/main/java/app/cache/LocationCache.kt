package app.cache

import app.address.Address
import app.address.AddressMetadata

/** Addresses found earlier, by the coordinates and locale they were looked up for. */
interface LocationCache {
    /** The address stored for [key], or null when there is none. */
    fun get(key: AddressMetadata): Address?

    /** Stores [value] as the address for [key]. */
    fun put(key: AddressMetadata, value: Address)
}
