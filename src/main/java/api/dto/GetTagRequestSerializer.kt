/*
 * Maps an EventTimestamp to and from a structure with one Long element, which carries the value's
 * millis. serialize writes element 0 inside encodeStructure, which opens and closes the structure
 * around the write. deserialize reads element indexes until DECODE_DONE, then builds the
 * EventTimestamp from a presence mask and the value it read. The descriptor, the index 0 used in
 * both directions and childSerializers must stay in the same order.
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
object GetTagRequestSerializer : GeneratedSerializer<EventTimestamp> {
    override val descriptor: SerialDescriptor =
       buildClassSerialDescriptor("net.dalnora.data.net.request.GetDalnoraRequest") {
            element("dalnoraId", Long.serializer().descriptor)
       }
    override fun serialize(encoder: Encoder, value: EventTimestamp) {
        encoder.encodeStructure(descriptor) {
            encodeLongElement(descriptor, 0, value.millis)
        }
    }

    override fun deserialize(decoder: Decoder): EventTimestamp =
        decoder.decodeStructure(descriptor) {
            var index = 0
            // bit mask of the elements present in the input
            var seen = 0
            // If the element never arrives, id stays 0L and seen stays 0, so the constructor can
            // tell a missing element from a decoded zero.
            var id = 0L

            loop@ while (index != DECODE_DONE) {
                // Any index other than 0 or DECODE_DONE ends decoding with UnknownFieldException.
                when(val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        id = decodeLongElement(descriptor, i)
                        // seen is assigned rather than or-ed, which gives the same result when
                        // there is only one element: after the element is read, the mask is 1.
                        seen = 1
                    }
                    DECODE_DONE -> index = DECODE_DONE
                    else -> throw kotlinx.serialization.UnknownFieldException(i)
                }
            }

            EventTimestamp(seen, id)
        }

    /**
     * The single entry lines up with element 0 of the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Long.serializer())
}
