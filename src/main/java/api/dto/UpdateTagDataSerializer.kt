/*
 * Maps a DeviceRequest to and from a seven-element structure, which UpdateTagParametersSerializer
 * uses as its data element. tag_id, options, oor_alerts, ring_phone and ring_phone_flashlight are
 * Ints filled from id, batteryLevel, signalStrength, soundLevel and connectionType; name and lost
 * are Strings. serialize writes every element unconditionally. deserialize accepts the elements in
 * any order, marks each one it reads in a seven-bit mask, and passes the mask plus all values to
 * the DeviceRequest constructor, with null or zero for any element that was missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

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
object UpdateTagDataSerializer : GeneratedSerializer<DeviceRequest> {
    override val descriptor: SerialDescriptor =
       buildClassSerialDescriptor("net.dalnora.data.net.request.UpdateDalnoraRequest.DalnoraParameters.Data") {
           // Index order here is the contract: serialize, deserialize and childSerializers all
           // address elements by these positions 0 to 6.
           element("tag_id", Int.serializer().descriptor)
           element("name", String.serializer().descriptor)
           element("options", Int.serializer().descriptor)
           element("oor_alerts", Int.serializer().descriptor)
           element("ring_phone", Int.serializer().descriptor)
           element("ring_phone_flashlight", Int.serializer().descriptor)
           element("lost", String.serializer().descriptor)
       }
    override fun serialize(encoder: Encoder, value: DeviceRequest) {
        encoder.encodeStructure(descriptor) {
         encodeIntElement(descriptor, 0, value.id)
         encodeStringElement(descriptor, 1, value.name)
         // Element 2, options, holds batteryLevel; elements 3 to 5 likewise carry signalStrength,
         // soundLevel and connectionType, and deserialize reads them back into the same
         // properties.
         encodeIntElement(descriptor, 2, value.batteryLevel)
         encodeIntElement(descriptor, 3, value.signalStrength)
         encodeIntElement(descriptor, 4, value.soundLevel)
         encodeIntElement(descriptor, 5, value.connectionType)
         // None of the elements is optional, so both strings are always present in the output.
         encodeStringElement(descriptor, 6, value.lost)
        }
    }

    override fun deserialize(decoder: Decoder): DeviceRequest =
        decoder.decodeStructure(descriptor) {
            var index = 0
            // bit mask of the elements present in the input
            var seen = 0
            // Strings start as null and Ints as 0, so a missing name or lost reaches the
            // constructor as null, while a missing Int element is 0.
            var id = 0
            var name: String? = null
            var batteryLevel = 0
            var signalStrength = 0
            var soundLevel = 0
            var connectionType = 0
            var status: String? = null

            loop@ while (index != DECODE_DONE) {
                when(val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        id = decodeIntElement(descriptor, i)
                        seen = seen or 0x1
                    }
                    1 -> {
                        name = decodeStringElement(descriptor, i)
                        seen = seen or 0x2
                    }
                    2 -> {
                        batteryLevel = decodeIntElement(descriptor, i)
                        seen = seen or 0x4
                    }
                    3 -> {
                        signalStrength = decodeIntElement(descriptor, i)
                        seen = seen or 0x8
                    }
                    4 -> {
                        soundLevel = decodeIntElement(descriptor, i)
                        seen = seen or 0x10
                    }
                    5 -> {
                        connectionType = decodeIntElement(descriptor, i)
                        seen = seen or 0x20
                    }
                    6 -> {
                        status = decodeStringElement(descriptor, i)
                        // The highest bit, 0x40, marks lost; an input containing all seven
                        // elements gives seen = 0x7F.
                        seen = seen or 0x40
                    }
                    // Indices outside 0 to 6, other than DECODE_DONE, raise UnknownFieldException.
                    DECODE_DONE -> index = DECODE_DONE
                    else -> throw kotlinx.serialization.UnknownFieldException(i)
                }
            }

            DeviceRequest(seen, id, name, batteryLevel, signalStrength, soundLevel, connectionType, status)
        }

    /**
     * Entries line up with descriptor indices 0 to 6.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        String.serializer(),
    )
}
