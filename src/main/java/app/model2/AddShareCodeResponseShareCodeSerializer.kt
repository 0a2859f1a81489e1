/*
 * Converts AddShareCodeResponse.ShareCode to and from a two-element structure: a string "code" and
 * a long "expires_at". serialize writes both elements in index order. deserialize reads them in
 * whatever order the format yields, then records each one in a bit mask before it builds the
 * object. The descriptor, childSerializers and both methods share the same index numbering, so all
 * four must change together.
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import net.dalnora.data.net.response.AddShareCodeResponse

@InternalSerializationApi
object AddShareCodeResponseShareCodeSerializer : GeneratedSerializer<AddShareCodeResponse.ShareCode> {
    /**
     * Both elements are marked required, and indexes 0 and 1 here are the ones that the when
     * branches and the encode calls use.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.dalnora.data.net.response.AddShareCodeResponse.ShareCode", this, 2).apply {
            addElement("code", false)
            addElement("expires_at", false)
            }

    public override fun serialize(encoder: Encoder, value: AddShareCodeResponse.ShareCode): Unit {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.code)
        output.encodeLongElement(descriptor, 1, value.expiresAt)
        output.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): AddShareCodeResponse.ShareCode {
        var bitMask0 = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var code: String? = null
        // expiresAt starts at 0 and keeps that value if the element never arrives, so only bit 2
        // of the mask shows whether it was read.
        var expiresAt = 0L
        loop@ while(true) {
            when(val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    code = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    expiresAt = input.decodeLongElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Bit i is set once element i is decoded. With only "code" present the mask is 1, and with
        // both present it is 3. The constructor gets the mask together with the values.
        return AddShareCodeResponse.ShareCode(code, bitMask0, expiresAt)
    }

    /**
     * Entry order must follow the element indexes, with the string first and the long second.
     */
    public override fun childSerializers(): Array<KSerializer<out Any?>> = arrayOf(StringSerializer,
            LongSerializer)
}
