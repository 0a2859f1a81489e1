/*
 * Reads and writes GeolocationFromIp as a structure with two string elements. Encoding always
 * writes both strings in index order. Decoding takes the keys in whatever order the input gives
 * them and marks each one it finds with its own bit. It then passes that mask and both
 * possibly-null strings to a constructor. This serializer does not check for missing fields
 * itself; that is left to whatever the constructor does with the mask.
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
import kotlinx.serialization.internal.StringSerializer
import net.dalnora.data.net.response.GeolocationFromIpResponse.GeolocationFromIp

/**
 * Maps "country_code" to index 0 and "country_name" to index 1; writing takes them from
 * countryCode and countryName, reading passes them as the first and second strings of
 * GeolocationFromIp.
 */
object GeolocationFromIpSerializer : GeneratedSerializer<GeolocationFromIp> {
    /**
     * Element indices 0 and 1 set both the write order in serialize and the branch numbers in
     * deserialize, so these addElement calls must stay in step with them.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.GeolocationFromIpResponse.GeolocationFromIp", this, 2).apply {
            addElement("country_code", false)
            addElement("country_name", false)
        }

    override fun serialize(encoder: Encoder, value: GeolocationFromIp) {
        val encoded = encoder.beginStructure(descriptor)
        // Index 0 is written before index 1, so the output keeps the descriptor's key order.
        encoded.encodeStringElement(descriptor, 0, value.countryCode)
        encoded.encodeStringElement(descriptor, 1, value.countryName)
        encoded.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GeolocationFromIp {
        val decoded = decoder.beginStructure(descriptor)
        var countryCode: String? = null
        var countryName: String? = null
        var bitMask0: Int = 0
        loop@ while (true) {
            // A key that appears twice takes its later value, because each branch simply
            // overwrites its variable.
            val i: Int = decoded.decodeElementIndex(descriptor)
            when (i) {
                0 -> {
                    countryCode = decoded.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    countryName = decoded.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(i)
            }
        }
        decoded.endStructure(descriptor)
        // For input holding only "country_code", the mask is 1 (bit 2 clear) and countryName is
        // passed as null.
        return GeolocationFromIp(bitMask0, countryCode, countryName)
    }

    /**
     * Two string serializers, one for each element index, in the same order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)
}
