/*
 * Converts EventLabel to and from a structure with two optional nullable elements: score, an Int,
 * and message, a String. serialize leaves out each null element unless the format asks for
 * defaults. deserialize gathers whichever elements appear, in any order, and marks each one read
 * in a two-bit seen mask. It then builds EventLabel from seen and the two values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object NpsScoreRequestSerializer : GeneratedSerializer<EventLabel> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "net.dalnora.data.net.request.AddNpsScoreRequest",
        generatedSerializer = this,
        elementsCount = 2
    ).apply {
        addElement(
            name = "score",
            isOptional = true
        )
        addElement(
            name = "message",
            isOptional = true
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: EventLabel
    ) {
        // code is written as score and text as message. deserialize mirrors this, putting result0
        // into code and result1 into text, so a round trip keeps each value in place.
        val message = value.text
        val score = value.code
        val output = encoder.beginStructure(descriptor)
        // The two indexes are tested independently. A label with only text set writes just message
        // when defaults are not encoded.
        if (output.shouldEncodeElementDefault(descriptor, 0) || score != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = Int.serializer(),
                value = score
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || message != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = String.serializer(),
                value = message
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventLabel {
        var seen = 0

        var result0: Int? = null
        // Both slots start null, so an absent element and an explicit null give the same value
        // here; only seen tells them apart.
        var result1: String? = null

        // Start reading from stream
        val composite = decoder.beginStructure(descriptor)

        loop@ while (true) {
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    result0 = composite.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = Int.serializer(),
                        previousValue = result0
                    )
                    // Bit 0x1 stands for score and 0x2 for message. Reading only message gives
                    // seen = 0x2, and reading both gives 0x3.
                    seen = seen or 0x00000001
                }
                1 -> {
                    result1 = composite.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = String.serializer(),
                        previousValue = result1
                    )
                    seen = seen or 0x00000002
                }
                // Unknown field, throw exception
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        composite.endStructure(descriptor)

        return EventLabel(seen, result0, result1)
    }

    /**
     * Nullable serializers in descriptor order; the descriptor takes the element descriptors for
     * score and message from here.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable, String.serializer().nullable
    )
}
