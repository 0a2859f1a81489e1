/*
 * Maps an EventDuration to and from a structure whose only element, shareId, holds the value's
 * seconds as a Long. serialize writes that one element inside encodeStructure. deserialize loops
 * over decoder indexes until DECODE_DONE, records whether shareId was present, and passes that
 * flag and the value to the EventDuration constructor. Index 0 must mean shareId in the
 * descriptor, in both methods and in childSerializers.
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
object LegacyDeleteShareRequestSerializer : GeneratedSerializer<EventDuration> {
    override val descriptor: SerialDescriptor =
       buildClassSerialDescriptor("net.dalnora.data.net.request.LegacyDeleteShareRequest") {
            element("shareId", Long.serializer().descriptor)
       }
   override fun serialize(encoder: Encoder, value: EventDuration) {
        encoder.encodeStructure(descriptor) {
            encodeLongElement(descriptor, 0, value.seconds)
        }
    }

    override fun deserialize(decoder: Decoder): EventDuration =
        decoder.decodeStructure(descriptor) {
            var index = 0
            // bit mask of the elements present in the input
            var seen = 0
            // A missing shareId leaves id at 0L with seen at 0; the mask is what tells the
            // constructor the element was absent.
            var id = 0L

            loop@ while (index != DECODE_DONE) {
                // Indexes other than 0 and DECODE_DONE raise UnknownFieldException instead of
                // being skipped.
                when(val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        id = decodeLongElement(descriptor, i)
                        // With one element, setting the mask to 1 equals or-ing bit 0x1; a
                        // repeated shareId just overwrites id.
                        seen = 1
                    }
                    DECODE_DONE -> index = DECODE_DONE
                    else -> throw kotlinx.serialization.UnknownFieldException(i)
                }
            }

            EventDuration(seen, id)
        }


    /**
     * Position 0 corresponds to shareId's Long element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Long.serializer())
}
