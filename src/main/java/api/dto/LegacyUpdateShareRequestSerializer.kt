/*
 * Converts an EventEnvelope to and from an object with one required key, "share", whose value
 * LegacyUpdateShareParametersSerializer handles in both directions. serialize writes only the
 * envelope's schedule at index 0. deserialize collects elements until the decoder returns -1 and
 * marks share with bit 1 in flags. It rejects any other index with UnknownFieldException.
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
object LegacyUpdateShareRequestSerializer : GeneratedSerializer<EventEnvelope> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.LegacyUpdateShareRequest", this, 1).apply { addElement("share", false) }

    override fun serialize(encoder: Encoder, value: EventEnvelope) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        composite.encodeSerializableElement(descriptor, 0, LegacyUpdateShareParametersSerializer, value.schedule)

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventEnvelope {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var share: EventSchedule? = null
        var flags = 0
        var complete = true
        while (complete) { when (val index = composite.decodeElementIndex(descriptor)) {
            -1 -> complete = false
            0 -> { share = composite.decodeSerializableElement(descriptor, 0, LegacyUpdateShareParametersSerializer, share); flags = flags or 1 }
            else -> throw UnknownFieldException(index)
        } }
        composite.endStructure(descriptor)
        // "share" is required
        if ((flags and 1) != 1) throwMissingFieldException(flags, 1, descriptor)
        // share is non-null here because a missing bit 1 has already thrown. serialize writes
        // nothing besides schedule, so the value given as the second argument is not kept across a
        // round trip and always decodes as 0L.
        return EventEnvelope(share!!, 0L)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(LegacyUpdateShareParametersSerializer)
}
