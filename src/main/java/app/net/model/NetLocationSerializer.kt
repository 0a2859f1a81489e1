@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.net.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer of NetLocation. lat, lng, alt, h_acc, v_acc and timestamp (bits 0x01 to 0x20) are
 * required; version (0x40) is optional and left out when null unless defaults are encoded.
 */
object NetLocationSerializer : GeneratedSerializer<NetLocation> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.common.NetLocation", this, 7).apply {
            addElement("lat", false)
            addElement("lng", false)
            addElement("alt", false)
            addElement("h_acc", false)
            addElement("v_acc", false)
            addElement("timestamp", false)
            addElement("version", true)
        }

    override fun serialize(encoder: Encoder, value: NetLocation) {
        val output = encoder.beginStructure(descriptor)
        output.encodeDoubleElement(descriptor, 0, value.lat)
        output.encodeDoubleElement(descriptor, 1, value.lng)
        output.encodeDoubleElement(descriptor, 2, value.alt)
        output.encodeIntElement(descriptor, 3, value.horizontalAccuracy)
        output.encodeIntElement(descriptor, 4, value.verticalAccuracy)
        output.encodeLongElement(descriptor, 5, value.timestamp)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.version != null) {
            output.encodeNullableSerializableElement(descriptor, 6, Long.serializer(), value.version)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): NetLocation {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var lat = 0.0
        var lng = 0.0
        var alt = 0.0
        var horizontalAccuracy = 0
        var verticalAccuracy = 0
        var timestamp = 0L
        var version: Long? = null
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { lat = input.decodeDoubleElement(descriptor, 0); seen = seen or 0x01 }
                1 -> { lng = input.decodeDoubleElement(descriptor, 1); seen = seen or 0x02 }
                2 -> { alt = input.decodeDoubleElement(descriptor, 2); seen = seen or 0x04 }
                3 -> { horizontalAccuracy = input.decodeIntElement(descriptor, 3); seen = seen or 0x08 }
                4 -> { verticalAccuracy = input.decodeIntElement(descriptor, 4); seen = seen or 0x10 }
                5 -> { timestamp = input.decodeLongElement(descriptor, 5); seen = seen or 0x20 }
                6 -> {
                    version = input.decodeNullableSerializableElement(descriptor, 6, Long.serializer(), version)
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The six required elements give 0x3f; a missing one throws here.
        if ((seen and 0x3f) != 0x3f) throwMissingFieldException(seen, 0x3f, descriptor)
        return NetLocation(lat, lng, alt, horizontalAccuracy, verticalAccuracy, timestamp, version)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Double.serializer(),
        Double.serializer(),
        Double.serializer(),
        Int.serializer(),
        Int.serializer(),
        Long.serializer(),
        Long.serializer().nullable
    )
}
