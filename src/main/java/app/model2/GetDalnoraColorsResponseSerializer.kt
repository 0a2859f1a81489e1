/*
 * Converts GetDalnoraColorsResponse to and from a structure with one required key, "result", which
 * holds a list of NetDalnoraColor. The list serializer is the value held at index 0 of
 * GetDalnoraColorsResponse.serializers. Decoding loops over element indices until the decoder
 * reports DECODE_DONE and sets bit 0x1 when result is read. It then passes that mask and the list
 * to the constructor.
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
import net.dalnora.data.net.response.GetDalnoraColorsResponse.NetDalnoraColor
import net.dalnora.data.net.response.GetDalnoraColorsResponse

@OptIn(InternalSerializationApi::class)
object GetDalnoraColorsResponseSerializer : GeneratedSerializer<GetDalnoraColorsResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.GetDalnoraColorsResponse", this, 1).also {
        it.addElement("result", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: GetDalnoraColorsResponse) {
        val output = encoder.beginStructure(descriptor)
        // The list serializer comes from GetDalnoraColorsResponse.serializers[0], so all three
        // methods use one instance.
        output.encodeSerializableElement(descriptor, 0, GetDalnoraColorsResponse.serializers[0].value, value.result)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GetDalnoraColorsResponse {
        val dec = decoder.beginStructure(descriptor)
        // bit mask of the elements that were read
        var seen1 = 0
        // Null until result is read; an input without it reaches the constructor as seen1 = 0 with
        // a null list.
        var local0: List<NetDalnoraColor>? = null
        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    local0 = dec.decodeSerializableElement(descriptor, 0, GetDalnoraColorsResponse.serializers[0].value, local0)
                    seen1 = seen1 or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure is called only after DECODE_DONE, so the decoder has consumed the whole
        // object before the response is constructed.
        dec.endStructure(descriptor)
        return GetDalnoraColorsResponse(seen1, local0)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Holds one serializer per element, in index order, so its position must match the
        // "result" element in descriptor.
        return arrayOf(GetDalnoraColorsResponse.serializers[0].value)
    }
}
