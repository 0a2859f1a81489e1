/*
 * Converts a LocationRequest2 to and from a five-element structure: an optional nullable name, lat
 * and lng as Doubles, a String address, and an Int radius taken from the value's accuracy.
 * serialize writes the elements in descriptor order and skips name when it is null, unless the
 * format asks for defaults. deserialize accepts elements in whatever order the decoder reports
 * them, records each one in a bit mask, and passes the mask with the values it read to the
 * LocationRequest2 constructor. Indices must agree across the descriptor, serialize, deserialize
 * and childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import app.dalnora.ui.UiHelpers
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object NamedLocationParametersSerializer : GeneratedSerializer<LocationRequest2> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("net.dalnora.data.net.request.AddOrUpdateNamedLocationRequest.NamedLocationParameters") {
            // isOptional lets name be left out of the encoded form, which serialize relies on when
            // name is null.
            element("name", UiHelpers.makeNullableSerializer(String.serializer()).descriptor, isOptional = true)
            element("lat", Double.serializer().descriptor)
            element("lng", Double.serializer().descriptor)
            element("address", String.serializer().descriptor)
            element("radius", Int.serializer().descriptor)
        }

    override fun serialize(encoder: Encoder, value: LocationRequest2) {
        encoder.encodeStructure(descriptor) {
            // Name is written when the format wants defaults encoded or when name is non-null. For
            // example, name = null with a format that omits defaults produces no name key at all.
            if (shouldEncodeElementDefault(descriptor, 0) || value.name != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
            }
            encodeDoubleElement(descriptor, 1, value.latitude)
            encodeDoubleElement(descriptor, 2, value.longitude)
            encodeStringElement(descriptor, 3, value.address)
            // Element 4 is named radius but takes value.accuracy; deserialize reads it back into
            // accuracy.
            encodeIntElement(descriptor, 4, value.accuracy)
        }
    }

    override fun deserialize(decoder: Decoder): LocationRequest2 =
        decoder.decodeStructure(descriptor) {
            var index = 0
            // bit mask of the elements present in the input
            var seen = 0
            // Locals start at defaults, so an absent element reaches the constructor as null, 0.0
            // or 0; the mask records which elements were actually read.
            var name: String? = null
            var latitude: Double = 0.0
            var longitude: Double = 0.0
            var address: String? = null
            var accuracy = 0
            loop@ while (index != DECODE_DONE) {
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        // A repeated name element overwrites the earlier value, and an explicit
                        // null in the input is accepted.
                        name = decodeNullableSerializableElement(descriptor, i, String.serializer(), name)
                        // Bit n of seen marks element n. Name and radius alone give 0x1 or 0x10 =
                        // 0x11, and all five give 0x1F.
                        seen = seen or 0x1
                    }
                    1 -> {
                        latitude = decodeDoubleElement(descriptor, i)
                        seen = seen or 0x2
                    }
                    2 -> {
                        longitude = decodeDoubleElement(descriptor, i)
                        seen = seen or 0x4
                    }
                    3 -> {
                        address = decodeStringElement(descriptor, i)
                        seen = seen or 0x8
                    }
                    4 -> {
                        accuracy = decodeIntElement(descriptor, i)
                        seen = seen or 0x10
                    }
                    // DECODE_DONE ends the loop; any other unexpected index throws
                    // UnknownFieldException.
                    DECODE_DONE -> index = DECODE_DONE
                    else -> throw kotlinx.serialization.UnknownFieldException(i)
                }
            }

            LocationRequest2(seen, name, latitude, longitude, address, accuracy)
        }

    /**
     * Entries follow descriptor order 0 to 4; name's entry is the nullable wrapper, built with
     * UiHelpers.makeNullableSerializer in the same way as its descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UiHelpers.makeNullableSerializer(String.serializer()),
        Double.serializer(),
        Double.serializer(),
        String.serializer(),
        Int.serializer()
    )
}
