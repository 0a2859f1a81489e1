/*
 * Maps EventWrapperQ3 to a single-key structure, traits, whose value is value.detail written by
 * TraitsParametersSerializer. deserialize requires that key, delegates the nested object to the
 * same serializer, and wraps the resulting TraitsParameters in a new EventWrapperQ3. The wrapper
 * carries nothing else on the wire.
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
object UpdateGarleMexRequestSerializer : GeneratedSerializer<EventWrapperQ3> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.UpdateGarleMexRequest", UpdateGarleMexRequestSerializer, 1).apply {
            addElement("traits", false)
        }

    override fun serialize(encoder: Encoder, value: EventWrapperQ3) {
        val structureDescriptor = UpdateGarleMexRequestSerializer.descriptor
        val output = encoder.beginStructure(structureDescriptor)
        output.encodeSerializableElement(structureDescriptor, 0, TraitsParametersSerializer,
            value.detail)
        output.endStructure(structureDescriptor)
    }


    override fun deserialize(decoder: Decoder): EventWrapperQ3 {
        // Stays null until the traits key is decoded; the check below keeps a null from reaching
        // traits!!.
        var traits: TraitsParameters? = null
        var seen = 0
        val structureDescriptor = UpdateGarleMexRequestSerializer.descriptor
        val input = decoder.beginStructure(structureDescriptor)
        var reading = true
        while (reading) {
            // -1 signals the end of the structure, and any index other than 0 throws.
            when (val elementIndex = input.decodeElementIndex(structureDescriptor)) {
                -1 -> reading = false

                0 -> {
                    traits =
                        input.decodeSerializableElement(structureDescriptor, 0,
                            TraitsParametersSerializer, traits)
                    // With only one element, assigning 1 fills the whole required mask.
                    seen = 1
                }

                else ->
                    throw UnknownFieldException(
                        elementIndex,
                    )
            }
        }
        input.endStructure(structureDescriptor)

        // For example, an empty object gives seen = 0, and 0 and 1 = 0, so
        // throwMissingFieldException reports traits as missing.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, structureDescriptor)
        }
        return EventWrapperQ3(traits!!)
    }

    override fun childSerializers() = arrayOf<KSerializer<*>>(TraitsParametersSerializer)
}
