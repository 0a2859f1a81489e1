/*
 * Converts AddShareCodeResponse to and from a one-field structure whose only key is "share_code".
 * serialize writes that field through AddShareCodeResponseShareCodeSerializer. deserialize reads
 * keys in whatever order the decoder yields them, records each one in a bit mask, and hands the
 * mask and the value to the constructor. The descriptor, both methods and childSerializers must
 * all agree that this field is index 0.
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
import net.dalnora.data.net.response.AddShareCodeResponse

@OptIn(InternalSerializationApi::class)
object AddShareCodeResponseSerializer : GeneratedSerializer<AddShareCodeResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.AddShareCodeResponse", this, 1).also {
        it.addElement("share_code", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: AddShareCodeResponse) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, AddShareCodeResponseShareCodeSerializer, value.shareCode)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AddShareCodeResponse {
        val dec = decoder.beginStructure(descriptor)
        // bit mask of the elements that were read
        var seen1 = 0
        // Stays null if the input has no share_code; for example, an empty object gives seen1 = 0
        // and local0 = null.
        var local0: AddShareCodeResponse.ShareCode? = null
        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    // On a repeated key, the earlier value is passed in as the previous value, and
                    // the new result replaces local0.
                    local0 = dec.decodeSerializableElement(descriptor, 0, AddShareCodeResponseShareCodeSerializer, local0)
                    seen1 = seen1 or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        dec.endStructure(descriptor)
        return AddShareCodeResponse(seen1, local0)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(AddShareCodeResponseShareCodeSerializer)
    }
}
