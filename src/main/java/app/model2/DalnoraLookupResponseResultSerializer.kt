/*
 * Converts DalnoraLookupResponse.Result, which holds two optional nullable longs and one required
 * string "secret". Its layout matches the serial-number result, except that index 2 holds a single
 * string instead of a list. Encoding writes the ids only when they are set or the format wants
 * defaults, then always writes the string. Decoding fills locals per index, builds a presence mask
 * and hands it with the values to the Result constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import net.dalnora.data.net.response.DalnoraLookupResponse

@InternalSerializationApi
object DalnoraLookupResponseResultSerializer : GeneratedSerializer<DalnoraLookupResponse.Result> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "net.dalnora.data.net.response.DalnoraLookupResponse.Result", this, 3).apply {
                // The element order here fixes the indexes 0 to 2 that every branch below uses.
                addElement("color_id", true)
                addElement("face_id", true)
                addElement("secret", false)
                }

    public override fun serialize(encoder: Encoder, value: DalnoraLookupResponse.Result): Unit {
        val output = encoder.beginStructure(descriptor)
        // If colorId is null and the format does not encode defaults, the key is omitted; if
        // colorId is 5, the key is written.
        if(output.shouldEncodeElementDefault(descriptor, 0) || value.colorId != null)
                output.encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.colorId)
        if(output.shouldEncodeElementDefault(descriptor, 1) || value.faceId != null)
                output.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.faceId)
        // secret is written unconditionally because its element is not optional.
        output.encodeStringElement(descriptor, 2, value.secret)
        output.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): DalnoraLookupResponse.Result {
        var bitMask0 = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var colorId: Long? = null
        var faceId: Long? = null
        // secret stays null if the key is absent, which leaves bit 4 clear.
        var secret: String? = null
        loop@ while(true) {
            when(val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    colorId = input.decodeNullableSerializableElement(descriptor, 0, LongSerializer,
                        colorId)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    faceId = input.decodeNullableSerializableElement(descriptor, 1, LongSerializer,
                        faceId)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    // Unlike the ids, the string is read with decodeStringElement, the
                    // non-nullable path.
                    secret = input.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // If only "secret" and "face_id" arrive, the mask is 6 (2 + 4) and colorId is passed as
        // null.
        return DalnoraLookupResponse.Result(bitMask0, colorId, faceId, secret)
    }

    /**
     * Order and nullability must mirror the descriptor: two nullable longs, then a plain string.
     */
    public override fun childSerializers(): Array<KSerializer<out Any?>> = arrayOf(
            LongSerializer.nullable, LongSerializer.nullable,
            StringSerializer)
}
