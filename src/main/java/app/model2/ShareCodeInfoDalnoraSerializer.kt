/*
 * Converts GetShareCodeInfoResponse.ShareCodeInfoDalnora, a nested object with one required
 * string, "name". GetShareCodeInfoResponseSerializer uses it for its optional "dalnora" element
 * and wraps it as nullable there, so this object never handles null itself. It writes the string
 * at index 0 and reads elements until DECODE_DONE.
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
import net.dalnora.data.net.response.GetShareCodeInfoResponse

@InternalSerializationApi
object ShareCodeInfoDalnoraSerializer : GeneratedSerializer<GetShareCodeInfoResponse.ShareCodeInfoDalnora> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "net.dalnora.data.net.response.GetShareCodeInfoResponse.ShareCodeInfoDalnora", this,
            1).apply {
                // "name" is required inside the nested object, even though the object itself is
                // optional in its parent.
                addElement("name", false)
                }

    public override fun serialize(encoder: Encoder, value: GetShareCodeInfoResponse.ShareCodeInfoDalnora): Unit {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.name)
        output.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): GetShareCodeInfoResponse.ShareCodeInfoDalnora {
        var bitMask0 = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // name stays null until "name" is read.
        var name: String? = null
        loop@ while(true) {
            when(val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    name = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // A mask of 1 means "name" was present. With an empty nested object the mask is 0 and name
        // is null.
        return GetShareCodeInfoResponse.ShareCodeInfoDalnora(bitMask0, name)
    }

    /**
     * One entry, the string serializer for index 0.
     */
    public override fun childSerializers(): Array<KSerializer<out Any?>> = arrayOf(StringSerializer)
}
