@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package net.dalnora.data.net.response

import app.model2.GetRenewalLinkResponseSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** Answer of the renewal-link request: the page where the subscription is renewed. */
@Serializable(with = GetRenewalLinkResponseSerializer::class)
class GetRenewalLinkResponse(val renewalUrl: String) {

    /** Decoding constructor: renewal_url (bit 1) is required. */
    constructor(seen: Int, renewalUrl: String?) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, GetRenewalLinkResponseSerializer.descriptor)
            }
            renewalUrl!!
        }
    )

    override fun toString(): String = "GetRenewalLinkResponse(renewalUrl=$renewalUrl)"

    companion object {
        fun serializer(): KSerializer<GetRenewalLinkResponse> = GetRenewalLinkResponseSerializer
    }
}
