/*
 * Converts EventSource to and from a structure with one required element at index 0, whose content
 * is handled by TrackerParametersSerializer. serialize writes the origin property into that
 * element. deserialize reads elements by index, records each one it sees in a bit mask and rejects
 * unknown indices. Once the structure ends, it checks the mask before building EventSource. The
 * descriptor, the index used in both methods and childSerializers must stay in step.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AddDalnoraRequestSerializer : GeneratedSerializer<EventSource> {
    /**
     * There is one required element at index 0, written with TrackerParametersSerializer.
     * childSerializers must name that same serializer.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.AddDalnoraRequest", this, 1).apply {
            addElement("dalnora", false)
        }

    override fun serialize(encoder: Encoder, value: EventSource) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // There is no optional check here: element 0 is written every time, which matches its
        // required flag in the descriptor.
        output.encodeSerializableElement(desc, 0, TrackerParametersSerializer, value.origin)
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): EventSource {
        val desc = descriptor
        var index: Int
        var seenMask = 0
        var dalnora: TrackerRecord? = null
        val dec = decoder.beginStructure(desc)
        loop@ while (true) {
            index = dec.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The current value is passed back in, so a repeated element is decoded with
                    // the earlier result as its previous value. seenMask is set to 1 outright
                    // because there is only one bit.
                    dalnora = dec.decodeSerializableElement(desc, 0, TrackerParametersSerializer, dalnora); seenMask = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(desc)
        // Example: input with no elements leaves seenMask at 0, and 0 and 1 is 0, so this throws a
        // missing-field exception naming the element instead of letting the later !! fail.
        if ((seenMask and 1) != 1) throwMissingFieldException(seenMask, 1, desc)
        return EventSource(dalnora!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(TrackerParametersSerializer)
}
