/*
 * Encodes and decodes an EventSchedule as four elements. The first two, a window and a state, use
 * entries 0 and 1 of EventSchedule.childSerializers and are always written. Two nullable Longs
 * follow and are left out when null, unless defaults are encoded. deserialize collects elements in
 * input order, marks indices 0 to 3 as bits 1, 2, 4 and 8 of seen, and builds the result through
 * EventSchedule(seen, window, state, start, end). serialize, deserialize and childSerializers all
 * read the same two entries, so reordering that list affects all three.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object LegacyUpdateShareParametersSerializer : GeneratedSerializer<EventSchedule> {
    override fun serialize(encoder: Encoder, value: EventSchedule) {
        val output = encoder.beginStructure(descriptor)
        // The casts assume entry 0 handles EventWindow and entry 1 handles EventState. They are
        // unchecked, so a mismatch only shows up when the serializer runs.
        val serializers = EventSchedule.childSerializers
        output.encodeSerializableElement(descriptor, 0, serializers.first().value as KSerializer<EventWindow>, value.window)
        output.encodeSerializableElement(descriptor, 1, serializers[1].value as KSerializer<EventState>, value.state)
        // start and end are optional keys: a null value is left out unless the format encodes
        // defaults.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.start != null) {
            output.encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.start)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.end != null) {
            output.encodeNullableSerializableElement(descriptor, 3, LongSerializer, value.end)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventSchedule {
        val input = decoder.beginStructure(descriptor)
        val serializers = EventSchedule.childSerializers
        var seen = 0
        var index = 0
        // window and state start as null, so a missing required key shows up as a clear bit in
        // seen rather than as a value.
        var window: EventWindow? = null
        var state: EventState? = null
        var start: Long? = null
        var end: Long? = null
        while (input.decodeElementIndex(descriptor).also { index = it } != -1) {
            when (index) {
                0 -> {
                    // Decoding through KSerializer<EventWindow?> lets the result be stored in the
                    // nullable local until the constructor receives it.
                    window = input.decodeSerializableElement(descriptor, index, serializers.first().value as KSerializer<EventWindow?>, window)
                    seen = seen or 1
                }
                1 -> {
                    state = input.decodeSerializableElement(descriptor, index, serializers[1].value as KSerializer<EventState?>, state)
                    seen = seen or 2
                }
                2 -> {
                    start = input.decodeNullableSerializableElement(descriptor, index, LongSerializer, start)
                    seen = seen or 4
                }
                3 -> {
                    end = input.decodeNullableSerializableElement(descriptor, index, LongSerializer, end)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // For example, input with type, status and device_id but no other key gives seen = 1 or 2
        // or 8 = 11, with start null.
        return EventSchedule(seen, window, state, start, end)
    }

    /**
     * The order of the addElement calls fixes the indices used above: type is 0, status is 1, and
     * the two optional Longs are 2 and 3.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.LegacyUpdateShareRequest.ShareParameters", this, 4).apply {
        addElement("type", false)
        addElement("status", false)
        addElement("dalnora_id", true)
        addElement("device_id", true)
    }

    /**
     * The order here must match the descriptor, so entries 0 and 1 come from childSerializers in
     * the same order as serialize uses them.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // This list is read once here and indexed twice, in the same way as in serialize and
        // deserialize.
        val serializers = EventSchedule.childSerializers
        return arrayOf(
            serializers.first().value as KSerializer<*>,
            serializers[1].value as KSerializer<*>,
            LongSerializer.nullable,
            LongSerializer.nullable
        )
    }
}
