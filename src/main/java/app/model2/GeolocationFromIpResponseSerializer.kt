/*
 * Converts GeolocationFromIpResponse to and from a structure with one required "geoip" element,
 * and hands that element's content to GeolocationFromIpSerializer in both directions. The
 * file-level Suppress lets the code reach library members that are otherwise internal, such as
 * GeneratedSerializer and throwMissingFieldException. Decoding keeps its own check for the missing
 * field and throws before the response object is ever built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.data.net.response.GeolocationFromIpResponse
import net.dalnora.data.net.response.GeolocationFromIpResponse.GeolocationFromIp

object GeolocationFromIpResponseSerializer : GeneratedSerializer<GeolocationFromIpResponse> {
    /**
     * Declares one element at index 0; the false argument marks it as required, not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.GeolocationFromIpResponse", this, 1).apply {
            addElement("geoip", false)
        }

    override fun serialize(encoder: Encoder, value: GeolocationFromIpResponse) {
        val encoded = encoder.beginStructure(descriptor)
        encoded.encodeSerializableElement(descriptor, 0, GeolocationFromIpSerializer, value.geolocationFromIp)
        encoded.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GeolocationFromIpResponse {
        val decoded = decoder.beginStructure(descriptor)
        var geolocationFromIp: GeolocationFromIp? = null
        // Bit 1 is set once "geoip" has been read; without it decoding fails with a missing field.
        var bitMask0: Int = 0
        loop@ while (true) {
            val i: Int = decoded.decodeElementIndex(descriptor)
            when (i) {
                0 -> {
                    // The value read so far is passed in as the previous value, so a repeated
                    // "geoip" key reaches the inner serializer with the earlier result.
                    geolocationFromIp = decoded.decodeSerializableElement(descriptor, 0, GeolocationFromIpSerializer, geolocationFromIp)
                    bitMask0 = bitMask0 or 1
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(i)
            }
        }
        // The structure is closed before the missing-field check, so the decoder has fully
        // consumed the object even when that check then throws.
        decoded.endStructure(descriptor)
        if (bitMask0 and 1 != 1) throwMissingFieldException(bitMask0, 1, descriptor)
        // The non-null assertion cannot fail here: input {} leaves the mask at 0, and the check
        // above throws first.
        return GeolocationFromIpResponse(geolocationFromIp!!)
    }

    /**
     * The array order follows the element indices, so entry 0 is the serializer for "geoip".
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(GeolocationFromIpSerializer)
}
