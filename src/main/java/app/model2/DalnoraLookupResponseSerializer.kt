/*
 * Reads and writes DalnoraLookupResponse, whose only element "result" is delegated to
 * DalnoraLookupResponseResultSerializer. The outer structure adds nothing beyond the wrapping
 * object. serialize writes index 0 between beginStructure and endStructure. deserialize loops
 * until DECODE_DONE and closes the structure before building the response.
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
import net.dalnora.data.net.response.DalnoraLookupResponse

@InternalSerializationApi
object DalnoraLookupResponseSerializer : GeneratedSerializer<DalnoraLookupResponse> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "net.dalnora.data.net.response.DalnoraLookupResponse", this, 1).apply {
                addElement("result", false)
                }

    public override fun serialize(encoder: Encoder, value: DalnoraLookupResponse): Unit {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, DalnoraLookupResponseResultSerializer,
                value.result)
        output.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): DalnoraLookupResponse {
        var bitMask0 = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // result remains null when the key is absent, and bit 1 of the mask stays clear.
        var result: DalnoraLookupResponse.Result? = null
        loop@ while(true) {
            when(val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Passing the earlier result as previousValue lets a repeated key be decoded
                    // against it.
                    result = input.decodeSerializableElement(descriptor, 0,
                        DalnoraLookupResponseResultSerializer, result)
                    bitMask0 = bitMask0 or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure comes after the loop so the decoder finishes the object before the response
        // is built.
        input.endStructure(descriptor)
        // The mask is 1 when "result" was read and 0 otherwise.
        return DalnoraLookupResponse(bitMask0, result)
    }

    public override fun childSerializers(): Array<KSerializer<out Any?>> =
            arrayOf(DalnoraLookupResponseResultSerializer)
}
