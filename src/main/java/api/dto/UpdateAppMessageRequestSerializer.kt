/*
 * Maps EventTick to a one-key structure whose data element holds value.range, written by
 * AppMessageDataParametersSerializer. Only range travels on the wire. deserialize requires the
 * data key, decodes the EventRange from it, and builds EventTick with 0L as the second argument,
 * so that argument is never restored from input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object UpdateAppMessageRequestSerializer : GeneratedSerializer<EventTick> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.UpdateAppMessageRequest", UpdateAppMessageRequestSerializer, 1).apply {
            addElement("data", false)
        }

    override fun serialize(encoder: Encoder, value: EventTick) {
        val structureDescriptor = UpdateAppMessageRequestSerializer.descriptor
        val output = encoder.beginStructure(structureDescriptor)
        output.encodeSerializableElement(structureDescriptor, 0,
            AppMessageDataParametersSerializer, value.range)
        output.endStructure(structureDescriptor)
    }


    /**
     * Errors about keys inside the nested object come from AppMessageDataParametersSerializer, not
     * from this method.
     */
    override fun deserialize(decoder: Decoder): EventTick {
        var data: EventRange? = null
        var seen = 0
        val structureDescriptor = UpdateAppMessageRequestSerializer.descriptor
        val input = decoder.beginStructure(structureDescriptor)
        var reading = true
        while (reading) {
            // Keys other than data raise UnknownFieldException here rather than being skipped.
            when (val elementIndex = input.decodeElementIndex(structureDescriptor)) {
                -1 -> reading = false

                0 -> {
                    data =
                        input.decodeSerializableElement(structureDescriptor, 0,
                            AppMessageDataParametersSerializer, data)
                    // There is only one required element, so assigning 1 is the same as setting
                    // bit 1.
                    seen = 1
                }

                else ->
                    throw UnknownFieldException(
                        elementIndex,
                    )
            }
        }
        input.endStructure(structureDescriptor)

        // Input without data leaves seen at 0 and throws here, before data!! could fail.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, structureDescriptor)
        }
        return EventTick(data!!, 0L)
    }

    /**
     * The single child serializer matches element 0.
     */
    override fun childSerializers() = arrayOf<KSerializer<*>>(AppMessageDataParametersSerializer)
}
