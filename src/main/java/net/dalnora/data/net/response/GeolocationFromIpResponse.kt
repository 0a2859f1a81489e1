@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package net.dalnora.data.net.response

import app.model2.GeolocationFromIpResponseSerializer
import app.model2.GeolocationFromIpSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** Answer of the geoip request: the country of the caller's IP address under the required "geoip" key. */
@Serializable(with = GeolocationFromIpResponseSerializer::class)
class GeolocationFromIpResponse(val geolocationFromIp: GeolocationFromIp) {
    /** Decoding constructor: geoip (bit 1) is required. */
    constructor(seen: Int, geolocationFromIp: GeolocationFromIp?) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, GeolocationFromIpResponseSerializer.descriptor)
            }
            geolocationFromIp!!
        }
    )

    /** The country: its code ("country_code") and name ("country_name"). Both are required. */
    @Serializable(with = GeolocationFromIpSerializer::class)
    class GeolocationFromIp(
        val countryCode: String,
        val countryName: String,
    ) {
        /** Decoding constructor: bits 1 and 2 mark country_code and country_name as read. */
        constructor(seen: Int, countryCode: String?, countryName: String?) : this(
            kotlin.run {
                if (3 != (seen and 3)) {
                    throwMissingFieldException(seen, 3, GeolocationFromIpSerializer.descriptor)
                }
                countryCode!!
            },
            countryName!!,
        )

        override fun toString(): String = "GeolocationFromIp(countryCode=$countryCode, countryName=$countryName)"

        companion object {
            fun serializer(): KSerializer<GeolocationFromIp> = GeolocationFromIpSerializer
        }
    }

    override fun toString(): String = "GeolocationFromIpResponse(geolocationFromIp=$geolocationFromIp)"

    companion object {
        fun serializer(): KSerializer<GeolocationFromIpResponse> = GeolocationFromIpResponseSerializer
    }
}
