/*
 * Encodes and decodes GoogleMapStyle as a three-element structure: featureType and elementType are
 * optional nullable strings, and stylers is a required list. Writing and reading both take the
 * list serializer from GoogleMapStyle.serializers at index 2, so that array must stay aligned with
 * the descriptor's element order. Decoding takes fields in whatever order the decoder yields them
 * and records each one seen in a bit mask. Only stylers is checked after the loop, and absent
 * optional fields fall back to null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.pairing.state

import kotlinx.serialization.DeserializationStrategy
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GoogleMapStyleSerializer : GeneratedSerializer<GoogleMapStyle> {
    /**
     * Elements are added in index order, 0 featureType, 1 elementType, 2 stylers, and the true
     * flags mark the first two optional; the serial name, not this package, is what the descriptor
     * reports.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.dalnora.app.ui.add.beginnersguide.LocationOnMapImageGenerator.GoogleMapStyle",
        this,
        3,
    ).apply {
        addElement("featureType", true)
        addElement("elementType", true)
        addElement("stylers", false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(
        encoder: Encoder,
        value: GoogleMapStyle,
    ) {
        val elementType = value.elementType
        val featureType = value.featureType
        val compositeOutput = encoder.beginStructure(descriptor)
        val classSerializers = GoogleMapStyle.serializers
        // An optional field is written when the format asks for defaults or when it is non-null;
        // e.g. a null featureType with default encoding off is left out, while "road" is written.
        val encodeDefaultOutput = compositeOutput.shouldEncodeElementDefault(descriptor, 0)
        if (encodeDefaultOutput || featureType != null) {
            compositeOutput.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = String.serializer(),
                value = featureType,
            )
        }
        // elementType follows the same rule at index 1.
        val encodeDefaultOutput2 = compositeOutput.shouldEncodeElementDefault(descriptor, 1)
        if (encodeDefaultOutput2 || elementType != null) {
            compositeOutput.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = String.serializer(),
                value = elementType,
            )
        }
        val stylers = value.stylers
        // stylers has no default, so it is always written; the unchecked cast relies on entry 2
        // being a ListSerializer of GoogleMapStylers.
        compositeOutput.encodeSerializableElement(
            descriptor = descriptor,
            index = 2,
            serializer = classSerializers[2]!!.value as KSerializer<List<GoogleMapStylers>>,
            value = stylers,
        )
        compositeOutput.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): GoogleMapStyle {
        val serialDesc = descriptor
        val compositeInput = decoder.beginStructure(serialDesc)
        val classSerializers = GoogleMapStyle.serializers
        var decoding = true
        // Bits 0x1, 0x2 and 0x4 mark featureType, elementType and stylers as seen; input holding
        // only stylers leaves the mask at 0x4.
        var bitMask0 = 0
        var featureType: String? = null
        var elementType: String? = null
        var stylers: List<GoogleMapStylers>? = null
        while (decoding) {
            when (val index = compositeInput.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> {
                    decoding = false
                }

                0 -> {
                    // previousValue hands the format any value already read for the same index, in
                    // case the index repeats.
                    featureType = compositeInput.decodeNullableSerializableElement(
                        descriptor = serialDesc,
                        index = 0,
                        deserializer = String.serializer(),
                        previousValue = featureType,
                    )
                    bitMask0 = bitMask0 or 0x1
                }

                1 -> {
                    elementType = compositeInput.decodeNullableSerializableElement(
                        descriptor = serialDesc,
                        index = 1,
                        deserializer = String.serializer(),
                        previousValue = elementType,
                    )
                    bitMask0 = bitMask0 or 0x2
                }

                2 -> {
                    stylers = compositeInput.decodeSerializableElement(
                        descriptor = serialDesc,
                        index = 2,
                        deserializer = classSerializers[2]!!.value as DeserializationStrategy<List<GoogleMapStylers>>,
                        previousValue = stylers,
                    )
                    bitMask0 = bitMask0 or 0x4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(serialDesc)
        // "stylers" is the only required element
        if ((bitMask0 and 0x4) != 0x4) {
            // Reached when stylers never appeared; e.g. input with only featureType leaves the
            // mask at 0x1, and 0x1 and 0x4 gives 0, so the exception reports the missing element.
            throwMissingFieldException(bitMask0, 0x4, serialDesc)
        }
        // The !! holds because bit 0x4 is set only after stylers is assigned; featureType and
        // elementType stay null when absent, matching the constructor defaults.
        return GoogleMapStyle(
            stylers = stylers!!,
            featureType = featureType,
            elementType = elementType,
        )
    }

    /**
     * Serializers are returned in descriptor index order, with the two optional strings wrapped as
     * nullable and the list taken from the shared cache.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val classSerializers = GoogleMapStyle.serializers
        return arrayOf<KSerializer<*>>(
            String.serializer().nullable,
            String.serializer().nullable,
            classSerializers[2]!!.value,
        )
    }
}
