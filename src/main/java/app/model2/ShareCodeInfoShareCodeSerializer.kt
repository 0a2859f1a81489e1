/*
 * Converts ShareCodeInfoShareCode to and from a structure with one "type" element of type
 * EventStatus. Encoding, decoding and childSerializers all look up that element's serializer from
 * the class's own serializers array, not from a fixed object. Decoding records with a mask bit
 * whether "type" was present. It then passes the mask and the possibly-null value to the
 * constructor without a check of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model2

import app.net.model.EventStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import net.dalnora.data.net.response.GetShareCodeInfoResponse.ShareCodeInfoShareCode

/**
 * One required "type" element holding an EventStatus; it is written from the type property and
 * read back into the first constructor argument.
 */
object ShareCodeInfoShareCodeSerializer : GeneratedSerializer<ShareCodeInfoShareCode> {
    /**
     * The single element at index 0 is declared as required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.GetShareCodeInfoResponse.ShareCodeInfoShareCode", this, 1).apply {
            addElement("type", false)
        }

    override fun serialize(encoder: Encoder, value: ShareCodeInfoShareCode) {
        val encoded = encoder.beginStructure(descriptor)
        // Uses the serializer in the first entry of ShareCodeInfoShareCode.serializers, the same one used
        // when decoding and in childSerializers.
        encoded.encodeSerializableElement(descriptor, 0, ShareCodeInfoShareCode.serializers[0].value, value.type)
        encoded.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ShareCodeInfoShareCode {
        val decoded = decoder.beginStructure(descriptor)
        // Stays null if "type" never appears, and is passed on that way.
        var type: EventStatus? = null
        var bitMask0: Int = 0
        loop@ while (true) {
            val i: Int = decoded.decodeElementIndex(descriptor)
            when (i) {
                0 -> {
                    // The current value is handed over as the previous value, so a repeated "type"
                    // key is decoded with the earlier result available.
                    type = decoded.decodeSerializableElement(descriptor, 0, ShareCodeInfoShareCode.serializers.get(0).value, type)
                    bitMask0 = bitMask0 or 1
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(i)
            }
        }
        decoded.endStructure(descriptor)
        // With "type" present the mask is 1; with an empty structure it is 0 and type is null.
        return ShareCodeInfoShareCode(bitMask0, type)
    }

    /**
     * Reuses the same serializer that the element is written and read with, so the descriptor's
     * child type matches both directions.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ShareCodeInfoShareCode.serializers[0].value)
}
