/*
 * Maps an EventHeader to a five-element structure and back. An Int and a Long are always written.
 * Three nullable values (a Long, an Int and a String) are skipped when null, unless the format
 * asks for defaults to be encoded. deserialize fills locals in whatever order the input lists the
 * keys, ORs one bit per element into seen (1, 2, 4, 8 and 16 for indices 0 to 4), and passes the
 * mask with the values to the six-argument EventHeader constructor. The keys written are the
 * descriptor's names, not the Kotlin property names.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AppEventParametersSerializer : GeneratedSerializer<EventHeader> {
    override fun serialize(encoder: Encoder, value: EventHeader) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.version)
        output.encodeLongElement(descriptor, 1, value.timestamp)
        // shouldEncodeElementDefault lets a format that encodes defaults write null explicitly.
        // Otherwise a null expiry leaves the key out, and deserialize then reads expiry as null
        // with bit 4 clear.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.expiry != null) {
            output.encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.expiry)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.code != null) {
            output.encodeNullableSerializableElement(descriptor, 3, IntSerializer, value.code)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.label != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.label)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventHeader {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var index = 0
        // The starting values 0 and 0L remain only when the matching key is absent, in which case
        // bit 1 or bit 2 stays clear in seen.
        var version = 0
        var timestamp = 0L
        var expiry: Long? = null
        var code: Int? = null
        var label: String? = null
        while (input.decodeElementIndex(descriptor).also { index = it } != -1) {
            when (index) {
                0 -> {
                    version = input.decodeIntElement(descriptor, index)
                    seen = seen or 1
                }
                1 -> {
                    timestamp = input.decodeLongElement(descriptor, index)
                    seen = seen or 2
                }
                2 -> {
                    expiry = input.decodeNullableSerializableElement(descriptor, index, LongSerializer, expiry)
                    seen = seen or 4
                }
                3 -> {
                    code = input.decodeNullableSerializableElement(descriptor, index, IntSerializer, code)
                    seen = seen or 8
                }
                4 -> {
                    label = input.decodeNullableSerializableElement(descriptor, index, StringSerializer, label)
                    // 0x00000010 is 16, the bit for index 4. For example, input holding only
                    // event_id and event_value_string yields seen = 1 or 16 = 17.
                    seen = seen or 0x00000010
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return EventHeader(seen, version, timestamp, expiry, code, label)
    }

    /**
     * Indices 2 to 4 are marked optional (true), which matches the null checks in serialize.
     * Indices 0 and 1 are required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.AddAppEventsRequest.AppEventParameters", this, 5).apply {
        addElement("event_id", false)
        addElement("timestamp", false)
        addElement("dalnora_id", true)
        addElement("event_value_int", true)
        addElement("event_value_string", true)
    }

    /**
     * The order must follow the descriptor's indices. Entries 2 to 4 are wrapped in nullable
     * because those elements may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        LongSerializer,
        LongSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable
    )
}
