@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package net.dalnora.data.net.response

import app.model2.GetPlatformAuthTokenResponseSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** Answer of the platform-token request for a device: the token under the required "auth_token" key. */
@Serializable(with = GetPlatformAuthTokenResponseSerializer::class)
class GetPlatformAuthTokenResponse(val authToken: String) {
    /** Decoding constructor: auth_token (bit 1) is required. */
    constructor(seen: Int, authToken: String?) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, GetPlatformAuthTokenResponseSerializer.descriptor)
            }
            authToken!!
        }
    )

    override fun toString(): String = "GetPlatformAuthTokenResponse(authToken=$authToken)"

    companion object {
        fun serializer(): KSerializer<GetPlatformAuthTokenResponse> = GetPlatformAuthTokenResponseSerializer
    }
}
