/*
 * Converts DalnoraLookupBySerialNumberResponse.Result, which has two optional nullable longs and a
 * required list of secrets. The list serializer is read from index 2 of Result.childSerializers,
 * and serialize, deserialize and childSerializers all use that same entry, so they stay in step.
 * Null ids are left out of the output unless the format asks for default values. deserialize sets
 * one mask bit per element read and passes the mask to the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model2

import kotlinx.serialization.DeserializationStrategy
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
import net.dalnora.data.net.response.DalnoraLookupBySerialNumberResponse

@InternalSerializationApi
object DalnoraLookupBySerialNumberResultSerializer :
    GeneratedSerializer<DalnoraLookupBySerialNumberResponse.Result> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.dalnora.data.net.response.DalnoraLookupBySerialNumberResponse.Result", this, 3).apply {
            // true marks "color_id" and "face_id" as optional, so input without them still
            // decodes; "secrets" is required.
            addElement("color_id", true)
            addElement("face_id", true)
            addElement("secrets", false)
            }

    // The serializer for the secrets list is taken from the result class's lazily built child serializers.
    public override fun serialize(encoder: Encoder,
            value: DalnoraLookupBySerialNumberResponse.Result): Unit {
        val output = encoder.beginStructure(descriptor)
        // shouldEncodeElementDefault returns true when the format is set to write default values.
        // Otherwise a null colorId is skipped entirely, while a non-null one is always written.
        if(output.shouldEncodeElementDefault(descriptor, 0) || value.colorId != null)
                output.encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.colorId)
        if(output.shouldEncodeElementDefault(descriptor, 1) || value.faceId != null)
                output.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.faceId)
        // Reading .value builds the entry on first use. The cast is unchecked and relies on index
        // 2 holding a list serializer of Secret.
        output.encodeSerializableElement(descriptor, 2,
                DalnoraLookupBySerialNumberResponse.Result.childSerializers[2].value
                        as KSerializer<List<DalnoraLookupBySerialNumberResponse.Result.Secret>>,
                value.secrets)
        output.endStructure(descriptor)
    }

    public override
            fun deserialize(decoder: Decoder): DalnoraLookupBySerialNumberResponse.Result {
        var bitMask0 = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // The nullable ids start at null, which is also the value they keep when their key is
        // missing.
        var colorId: Long? = null
        var faceId: Long? = null
        var secrets: List<DalnoraLookupBySerialNumberResponse.Result.Secret>? = null
        loop@ while(true) {
            when(val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // decodeNullableSerializableElement accepts an explicit null in the input as
                    // well as a number.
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
                    secrets = input.decodeSerializableElement(descriptor, 2,
                        DalnoraLookupBySerialNumberResponse.Result.childSerializers[2].value
                            as DeserializationStrategy<List<DalnoraLookupBySerialNumberResponse.Result.Secret>>,
                        secrets)
                    bitMask0 = bitMask0 or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Mask examples: "secrets" alone gives 4, and all three keys give 7 (1 + 2 + 4).
        return DalnoraLookupBySerialNumberResponse.Result(bitMask0, colorId, faceId, secrets)
    }

    /**
     * LongSerializer.nullable matches the nullable ids, and the third entry must be the same list
     * serializer used in serialize and deserialize.
     */
    public override fun childSerializers(): Array<KSerializer<out Any?>> = arrayOf(
            LongSerializer.nullable, LongSerializer.nullable,
            DalnoraLookupBySerialNumberResponse.Result.childSerializers[2].value)
}
