/*
 * Converts GetRenewalLinkResponse to and from a structure with one required string, "renewal_url".
 * The layout and flow match the auth-token response. Encoding writes the string at index 0.
 * Decoding loops over indexes until DECODE_DONE, records presence in bit 1 and passes the mask and
 * value to the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import net.dalnora.data.net.response.GetRenewalLinkResponse

@InternalSerializationApi
object GetRenewalLinkResponseSerializer : GeneratedSerializer<GetRenewalLinkResponse> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "net.dalnora.data.net.response.GetRenewalLinkResponse", this, 1).apply {
                addElement("renewal_url", false)
                }

    public override fun serialize(encoder: Encoder, value: GetRenewalLinkResponse): Unit {
        val output = encoder.beginStructure(descriptor)
        // The value is written as a plain string; no URL parsing or checking happens here.
        output.encodeStringElement(descriptor, 0, value.renewalUrl)
        output.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): GetRenewalLinkResponse {
        var bitMask0 = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // renewalUrl stays null if the key never arrives.
        var renewalUrl: String? = null
        loop@ while(true) {
            when(val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    renewalUrl = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // For input carrying the key the mask is 1. For an empty object it is 0, and renewalUrl is
        // null.
        return GetRenewalLinkResponse(bitMask0, renewalUrl)
    }

    /**
     * One entry, matching index 0.
     */
    public override fun childSerializers(): Array<KSerializer<out Any?>> = arrayOf(StringSerializer)
}
