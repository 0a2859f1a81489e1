/*
 * Converts EventRange to and from a structure of three optional nullable Long elements.
 * clicked_at, dismissed_at and remind_at map in that order to from, to and step. serialize skips a
 * null element unless the format asks for defaults to be encoded, so typical output carries only
 * the values that are set. deserialize collects elements in any order into three nullable slots
 * and sets one bit in seen per element read. It hands seen and the three values to the EventRange
 * constructor.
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
internal object AppMessageDataParametersSerializer : GeneratedSerializer<EventRange> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "net.dalnora.data.net.request.UpdateAppMessageRequest.AppMessageDataParameters",
        generatedSerializer = this,
        elementsCount = 3
    ).apply {
        addElement(
            name = "clicked_at",
            isOptional = true
        )
        addElement(
            name = "dismissed_at",
            isOptional = true
        )
        addElement(
            name = "remind_at",
            isOptional = true
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: EventRange
    ) {
        val from = value.from
        val to = value.to
        val step = value.step
        val output = encoder.beginStructure(descriptor)
        // shouldEncodeElementDefault reports whether the format wants optional elements written
        // even at their default. When it says no and from is null, index 0 is left out entirely
        // rather than written as null.
        if (output.shouldEncodeElementDefault(descriptor, 0) || from != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = Long.serializer(),
                value = from
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || to != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = Long.serializer(),
                value = to
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || step != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = Long.serializer(),
                value = step
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventRange {
        var seen = 0

        var result0: Long? = null
        var result1: Long? = null
        var result2: Long? = null

        // Start reading from stream
        val composite = decoder.beginStructure(descriptor)

        loop@ while (true) {
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // An explicit null in the input decodes to null here but still marks the bit
                    // below, so seen tells a missing key apart from a null one.
                    result0 = composite.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = Long.serializer(),
                        previousValue = result0
                    )
                    // Each element owns one bit: index 0 is 0x1, index 1 is 0x2 and index 2 is
                    // 0x4. Input with only dismissed_at yields seen = 0x2. Input with all three,
                    // even explicit nulls, yields 0x7.
                    seen = seen or 0x00000001
                }
                1 -> {
                    result1 = composite.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = Long.serializer(),
                        previousValue = result1
                    )
                    seen = seen or 0x00000002
                }
                2 -> {
                    result2 = composite.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = Long.serializer(),
                        previousValue = result2
                    )
                    seen = seen or 0x00000004
                }
                // Unknown field, throw exception
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        composite.endStructure(descriptor)

        return EventRange(seen, result0, result1, result2)
    }

    /**
     * These are nullable Long serializers in element order, and the descriptor takes its element
     * descriptors from them. Dropping .nullable would make those elements report as non-nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer().nullable, Long.serializer().nullable, Long.serializer().nullable
    )
}
