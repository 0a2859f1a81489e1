// The plugin's internal descriptor and primitive serializers are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.remote

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer of NetColor. id, name, friendly_name, rgb and rgb_secondary (bits 0x01 to 0x10) are
 * required; version (0x20) is optional, decodes as 0 when absent and is written only when it is
 * not 0 or defaults are encoded.
 */
@OptIn(InternalSerializationApi::class)
object NetColorSerializer : GeneratedSerializer<NetColor> {
    /**
     * Six elements are declared in the fixed order that serialize and deserialize use as indices 0
     * to 5. Only version is marked optional, so the input may leave it out.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.userstate.NetColor", this, 6).also {
            it.addElement("id", isOptional = false)
            it.addElement("name", isOptional = false)
            it.addElement("friendly_name", isOptional = false)
            it.addElement("rgb", isOptional = false)
            it.addElement("rgb_secondary", isOptional = false)
            it.addElement("version", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: NetColor) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.name)
        output.encodeStringElement(descriptor, 2, value.friendlyName)
        output.encodeLongElement(descriptor, 3, value.rgb)
        output.encodeLongElement(descriptor, 4, value.rgbSecondary)
        // version is skipped when it equals 0 unless the encoder asks for defaults, so a 0 and an
        // absent field both decode back to 0.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.version != 0L) {
            output.encodeLongElement(descriptor, 5, value.version)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): NetColor {
        val input = decoder.beginStructure(descriptor)
        // seen collects one bit per decoded element: index n sets bit 1 shl n, so rgb at index 3
        // sets 0x08.
        var seen = 0
        // These starting values stand until the element is read. For the required fields they
        // never reach NetColor, because the mask check below throws first.
        var id = 0
        var name = ""
        var friendlyName = ""
        var rgb = 0L
        var rgbSecondary = 0L
        var version = 0L
        loop@ while (true) {
            // Elements may arrive in any order. Each index stores its value and marks its bit, a
            // repeated index overwrites the earlier value, and any index outside 0 to 5 throws.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { id = input.decodeIntElement(descriptor, 0); seen = seen or 0x01 }
                1 -> { name = input.decodeStringElement(descriptor, 1); seen = seen or 0x02 }
                2 -> { friendlyName = input.decodeStringElement(descriptor, 2); seen = seen or 0x04 }
                3 -> { rgb = input.decodeLongElement(descriptor, 3); seen = seen or 0x08 }
                4 -> { rgbSecondary = input.decodeLongElement(descriptor, 4); seen = seen or 0x10 }
                5 -> { version = input.decodeLongElement(descriptor, 5); seen = seen or 0x20 }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The five required elements give 0x1f; a missing one throws here.
        if ((seen and 0x1f) != 0x1f) throwMissingFieldException(seen, 0x1f, descriptor)
        return NetColor(id, name, friendlyName, rgb, rgbSecondary, version)
    }

    /**
     * The order must match the descriptor indices: Int for id, String for both names, and Long for
     * rgb, rgb_secondary and version.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, StringSerializer, StringSerializer, LongSerializer, LongSerializer, LongSerializer)
}
