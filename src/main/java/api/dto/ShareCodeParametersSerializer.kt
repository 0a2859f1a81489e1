/*
 * Serializes an EventPayload as three elements: a required header of type EventStatus, whose
 * serializer is the first entry of EventPayload.childSerializers, followed by two nullable Longs.
 * Index 1 carries endTime and index 2 carries startTime, so the descriptor's key order, not the
 * property names, decides which Long goes under which key. deserialize fills locals in input
 * order, marks bits 1, 2 and 4 in seen, and passes the values to EventPayload(seen, header,
 * endTime, startTime) in that index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import app.net.model.EventStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ShareCodeParametersSerializer : GeneratedSerializer<EventPayload> {
    override fun serialize(encoder: Encoder, value: EventPayload) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, EventPayload.childSerializers.first().value as KSerializer<EventStatus>, value.header)
        // endTime and startTime are written only when non-null, unless the format encodes
        // defaults. This matches their optional flag in the descriptor.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.endTime != null) {
            output.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.endTime)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.startTime != null) {
            output.encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.startTime)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventPayload {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var index = 0
        // The locals are declared startTime before endTime but are filled by index: 1 goes to
        // endTime and 2 goes to startTime.
        var header: EventStatus? = null
        var startTime: Long? = null
        var endTime: Long? = null
        while (input.decodeElementIndex(descriptor).also { index = it } != -1) {
            when (index) {
                0 -> {
                    header = input.decodeSerializableElement(descriptor, index, EventPayload.childSerializers.first().value as KSerializer<EventStatus?>, header)
                    seen = seen or 1
                }
                1 -> {
                    endTime = input.decodeNullableSerializableElement(descriptor, index, LongSerializer, endTime)
                    seen = seen or 2
                }
                2 -> {
                    startTime = input.decodeNullableSerializableElement(descriptor, index, LongSerializer, startTime)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Arguments follow the element indices. For example, input holding only the type and
        // device_id keys gives seen = 1 or 2 = 3, with endTime set and startTime null.
        return EventPayload(seen, header, endTime, startTime)
    }

    /**
     * Index 0, the type key, is required; indices 1 and 2 are optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.AddShareCodeRequest.ShareCodeParameters", this, 3).apply {
        addElement("type", false)
        addElement("device_id", true)
        addElement("dalnora_id", true)
    }

    /**
     * Entry 0 reuses the same serializer as serialize and deserialize, so the element types
     * reported here agree with theirs.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        EventPayload.childSerializers.first().value as KSerializer<*>,
        LongSerializer.nullable,
        LongSerializer.nullable
    )
}
