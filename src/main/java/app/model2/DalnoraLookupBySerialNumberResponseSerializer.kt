/*
 * Reads and writes DalnoraLookupBySerialNumberResponse by handing its single element to
 * DalnoraLookupBySerialNumberResultSerializer, which owns the nested fields. serialize opens a
 * structure, writes the nested object at index 0 and closes the structure. deserialize loops over
 * element indexes until the decoder reports DECODE_DONE. A change to the nested shape belongs in
 * the result serializer, not here.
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
import net.dalnora.data.net.response.DalnoraLookupBySerialNumberResponse

/**
 * Wraps one required "result" element. Its nested object holds a list of secrets, unlike
 * DalnoraLookupResponseSerializer, whose result holds a single secret string.
 */
@InternalSerializationApi
object DalnoraLookupBySerialNumberResponseSerializer :
    GeneratedSerializer<DalnoraLookupBySerialNumberResponse> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "net.dalnora.data.net.response.DalnoraLookupBySerialNumberResponse", this, 1).apply {
                addElement("result", false)
                }

    public override fun serialize(encoder: Encoder, value: DalnoraLookupBySerialNumberResponse):
            Unit {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0,
                DalnoraLookupBySerialNumberResultSerializer, value.result)
        output.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): DalnoraLookupBySerialNumberResponse {
        var bitMask0 = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // result stays null if the key never arrives, and bit 1 then stays clear in the mask.
        var result: DalnoraLookupBySerialNumberResponse.Result? = null
        loop@ while(true) {
            when(val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The earlier value is passed back as previousValue, so a second "result" key
                    // goes through the same serializer together with what was read before.
                    result = input.decodeSerializableElement(descriptor, 0,
                        DalnoraLookupBySerialNumberResultSerializer, result)
                    bitMask0 = bitMask0 or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The mask is 1 when the element was read and 0 when it was not. Both the mask and the
        // possibly null result go to the constructor.
        return DalnoraLookupBySerialNumberResponse(bitMask0, result)
    }

    /**
     * The one entry must match index 0 of the descriptor.
     */
    public override fun childSerializers(): Array<KSerializer<out Any?>> =
            arrayOf(DalnoraLookupBySerialNumberResultSerializer)
}
