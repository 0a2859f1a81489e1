@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A named location as sent in AddOrUpdateNamedLocationRequest: an optional name, the coordinates,
 * the address and the radius (accuracy) in metres.
 */
@Serializable(with = NamedLocationParametersSerializer::class)
class LocationRequest2 {
    companion object {
        fun serializer(): KSerializer<LocationRequest2> = NamedLocationParametersSerializer
    }

    val name: String?
    val latitude: Double
    val longitude: Double
    val address: String
    val accuracy: Int

    constructor(name: String?, latitude: Double, longitude: Double, address: String, accuracy: Int) {
        this.name = name
        this.latitude = latitude
        this.longitude = longitude
        this.address = address
        this.accuracy = accuracy
    }

    /**
     * Deserialization path. Bits 2 to 5 (lat, lng, address, radius) are required; without bit 1
     * name stays null.
     */
    constructor(seen: Int, name: String?, latitude: Double, longitude: Double, address: String?, accuracy: Int) {
        if (0x1E != (seen and 0x1E)) {
            throwMissingFieldException(seen, 0x1E, NamedLocationParametersSerializer.descriptor)
        }
        this.name = if ((seen and 1) == 0) null else name
        this.latitude = latitude
        this.longitude = longitude
        this.address = address!!
        this.accuracy = accuracy
    }
}
