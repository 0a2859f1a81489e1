/*
 * Converts NetDalnoraColor to and from a structure of five required keys: three Long values (id,
 * rgb and rgb_secondary) and two strings (name and friendly_name). serialize writes them in index
 * order 0 to 4 with primitive element calls. deserialize accepts them in any order, keeps one
 * local per element and sets a distinct bit per index in a mask. It then passes the mask and all
 * five values to the constructor. Each field's index must match across the descriptor, both
 * methods and childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import net.dalnora.data.net.response.GetDalnoraColorsResponse.NetDalnoraColor

@OptIn(InternalSerializationApi::class)
object NetDalnoraColorSerializer : GeneratedSerializer<NetDalnoraColor> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.GetDalnoraColorsResponse.NetDalnoraColor", this, 5).also {
        it.addElement("id", isOptional = false)
        it.addElement("rgb", isOptional = false)
        it.addElement("rgb_secondary", isOptional = false)
        it.addElement("name", isOptional = false)
        it.addElement("friendly_name", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: NetDalnoraColor) {
        val output = encoder.beginStructure(descriptor)
        output.encodeLongElement(descriptor, 0, value.id)
        output.encodeLongElement(descriptor, 1, value.rgb)
        output.encodeLongElement(descriptor, 2, value.rgbSecondary)
        output.encodeStringElement(descriptor, 3, value.name)
        output.encodeStringElement(descriptor, 4, value.friendlyName)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): NetDalnoraColor {
        val dec = decoder.beginStructure(descriptor)
        // bit mask of the elements that were read
        var seen1 = 0
        // The Long locals start at 0L, so a missing numeric key still yields 0 here; only the mask
        // shows that it was absent.
        var local0 = 0L
        var local1 = 0L
        var local2 = 0L
        var local3: String? = null
        var local4: String? = null
        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                // Bits follow the index: index n sets 1 shl n, giving 0x1 through 0x10.
                0 -> {
                    local0 = dec.decodeLongElement(descriptor, 0)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    local1 = dec.decodeLongElement(descriptor, 1)
                    seen1 = seen1 or 0x2
                }
                2 -> {
                    local2 = dec.decodeLongElement(descriptor, 2)
                    seen1 = seen1 or 0x4
                }
                3 -> {
                    local3 = dec.decodeStringElement(descriptor, 3)
                    seen1 = seen1 or 0x8
                }
                4 -> {
                    local4 = dec.decodeStringElement(descriptor, 4)
                    seen1 = seen1 or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }

        dec.endStructure(descriptor)
        // For input holding only id, rgb and name, seen1 = 0x1 or 0x2 or 0x8 = 0xB = 11, and
        // friendly_name arrives as null.
        return NetDalnoraColor(seen1, local0, local1, local2, local3, local4)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entry types follow the element order: three Long serializers, then two String
        // serializers.
        return arrayOf(Long.serializer(), Long.serializer(), Long.serializer(), String.serializer(), String.serializer())
    }
}
