/*
 * Encodes and decodes GoogleMapStylers as a two-element structure whose color and lightness are
 * both optional and nullable. serialize writes each field only when it is non-null or the format
 * asks for defaults. deserialize accepts the fields in any order, throws on an index other than 0
 * or 1, and leaves absent fields null. Because neither element is required, an empty structure
 * decodes to GoogleMapStylers(null, null) without error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.pairing.state

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GoogleMapStylersSerializer : GeneratedSerializer<GoogleMapStylers> {
    /**
     * Element order fixes the indices, 0 color and 1 lightness, and both are flagged optional; the
     * serial name, not this package, is what the descriptor reports.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.dalnora.app.ui.add.beginnersguide.LocationOnMapImageGenerator.GoogleMapStylers",
        this,
        2,
    ).apply {
        addElement("color", true)
        addElement("lightness", true)
    }

    override fun serialize(
        encoder: Encoder,
        value: GoogleMapStylers,
    ) {
        val compositeOutput = encoder.beginStructure(descriptor)
        val lightness = value.lightness
        val color = value.color
        // With default encoding off, a value with lightness -20 and no color writes only
        // lightness; with it on, both are written, color as null.
        val encodeDefaultOutput = compositeOutput.shouldEncodeElementDefault(descriptor, 0)
        if (encodeDefaultOutput || color != null) {
            compositeOutput.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = String.serializer(),
                value = color,
            )
        }
        val encodeDefaultOutput2 = compositeOutput.shouldEncodeElementDefault(descriptor, 1)
        if (encodeDefaultOutput2 || lightness != null) {
            compositeOutput.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = Int.serializer(),
                value = lightness,
            )
        }
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GoogleMapStylers {
        val serialDesc = descriptor
        val compositeInput = decoder.beginStructure(serialDesc)
        var decoding = true
        // Bits 0x1 and 0x2 record color and lightness as seen.
        var bitMask0 = 0
        var color: String? = null
        var lightness: Int? = null
        while (decoding) {
            when (val index = compositeInput.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> {
                    decoding = false
                }

                0 -> {
                    // previousValue passes along any color read earlier, in case the same index
                    // appears twice.
                    color = compositeInput.decodeNullableSerializableElement(
                        descriptor = serialDesc,
                        index = 0,
                        deserializer = String.serializer(),
                        previousValue = color,
                    )
                    bitMask0 = bitMask0 or 0x1
                }

                1 -> {
                    // lightness is decoded with the nullable form of Int.serializer(), so an
                    // explicit null in the input is kept as null.
                    lightness = compositeInput.decodeNullableSerializableElement(
                        descriptor = serialDesc,
                        index = 1,
                        deserializer = Int.serializer(),
                        previousValue = lightness,
                    )
                    bitMask0 = bitMask0 or 0x2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Both fields are optional, so once the structure is closed the result is built from
        // whatever was read, with no required-field check.
        compositeInput.endStructure(serialDesc)
        return GoogleMapStylers(
            color = color,
            lightness = lightness,
        )
    }

    /**
     * Order must match the descriptor indices; both entries are nullable because both properties
     * accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            String.serializer().nullable,
            Int.serializer().nullable,
        )
}
