/*
 * Converts EventLedger to and from a one-element structure whose element, dalnora, carries
 * value.head. serialize always writes that element. deserialize reads it when present, sets seen
 * to 0x1, and builds EventLedger from seen and the possibly null DeviceUpdateRequest.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * DeviceUpdateRequest is nested under one required element, and its fields are handled by
 * UpdateTagParametersSerializer.
 */
@OptIn(InternalSerializationApi::class)
internal object UpdateDalnoraRequestSerializer : GeneratedSerializer<EventLedger> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "net.dalnora.data.net.request.UpdateDalnoraRequest",
        generatedSerializer = this,
        elementsCount = 1
    ).apply {
        addElement(
            name = "dalnora",
            isOptional = false
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: EventLedger
    ) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = UpdateTagParametersSerializer,
            value = value.head
        )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventLedger {
        var seen = 0

        // Stays null if dalnora never appears; EventLedger then gets seen = 0 and a null head
        // value.
        var result: DeviceUpdateRequest? = null

        // Start reading from stream
        val composite = decoder.beginStructure(descriptor)

        loop@ while (true) {
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // previousValue = result hands any earlier decoded DeviceUpdateRequest to the
                    // format, which may merge into it if the element is seen again.
                    result = composite.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = UpdateTagParametersSerializer,
                        previousValue = result
                    )
                    // Assigning 0x1 instead of or-ing it in is enough, because this structure has
                    // only one bit.
                    seen = 0x00000001
                }
                // Unknown field, throw exception
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        composite.endStructure(descriptor)

        return EventLedger(seen, result)
    }

    /**
     * Single entry describing dalnora; it must stay aligned with index 0 of the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UpdateTagParametersSerializer
    )
}
