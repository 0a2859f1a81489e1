/*
 * Converts EventId to and from a structure with one required Long element, dalnoraId, which is
 * taken from and put back into value.id. serialize always writes it. deserialize reads it if
 * present and passes seen, 0x1 when it arrived and 0 otherwise, to EventId along with the value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object DeleteDalnoraRequestSerializer : GeneratedSerializer<EventId> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "net.dalnora.data.net.request.DeleteDalnoraRequest",
        generatedSerializer = this,
        elementsCount = 1
    ).apply {
        addElement(
            name = "dalnoraId",
            isOptional = false
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: EventId
    ) {
        val output = encoder.beginStructure(descriptor)
        output.encodeLongElement(
            descriptor = descriptor,
            index = 0,
            value = value.id
        )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventId {
        var seen = 0

        // Starts at 0L because a primitive local needs a value. When dalnoraId is absent, this 0
        // reaches EventId together with seen = 0.
        var result = 0L

        // Start reading from stream
        val composite = decoder.beginStructure(descriptor)

        loop@ while (true) {
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // If the decoder reports index 0 twice, the later read replaces the earlier
                    // one, so the last occurrence wins.
                    result = composite.decodeLongElement(
                        descriptor = descriptor,
                        index = 0
                    )
                    seen = 0x00000001
                }
                // Unknown field, throw exception
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        composite.endStructure(descriptor)

        return EventId(seen, result)
    }

    /**
     * The order must match the descriptor's elements; this single entry describes dalnoraId as a
     * Long.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer()
    )
}
