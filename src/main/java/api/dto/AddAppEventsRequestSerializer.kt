/*
 * Converts an EventBatch2 to and from a structure with a single element, "events", which holds a
 * list of EventHeader. Both directions use the first entry of EventBatch2.eventSerializers for
 * that element. serialize always writes the list. deserialize reads elements by index until the
 * decoder reports the end, records each element it read in a bit mask, and hands the mask and the
 * list to EventBatch2(seen, events).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AddAppEventsRequestSerializer : GeneratedSerializer<EventBatch2> {
    override fun serialize(encoder: Encoder, value: EventBatch2) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, EventBatch2.eventSerializers.first().value, value.events)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventBatch2 {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var index = 0
        var events: List<EventHeader>? = null
        // decodeElementIndex gives the index of the next element in input order, or -1 when the
        // structure ends. Any index other than 0 stops decoding with UnknownFieldException.
        while (input.decodeElementIndex(descriptor).also { index = it } != -1) {
            when (index) {
                0 -> {
                    @Suppress("UNCHECKED_CAST")
                    events = input.decodeSerializableElement(descriptor, index, EventBatch2.eventSerializers.first().value, events) as List<EventHeader>?
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // seen is 1 when the events key was read and 0 when it was absent; in the 0 case events is
        // still null.
        return EventBatch2(seen, events)
    }

    /**
     * The element count of 1 must match the single element that serialize writes. Passing false
     * marks "events" as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.AddAppEventsRequest", this, 1).apply {
        addElement("events", false)
    }

    /**
     * Returns the same serializer instance used for encoding and decoding, so the element type
     * reported here matches theirs.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        EventBatch2.eventSerializers.first().value
    )
}
