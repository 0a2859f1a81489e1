/*
 * Converts an EventPosition to and from a structure of three Int elements, already_shown,
 * promotions and analytics_diagnostics, which carry the value's x, y and z in that order.
 * serialize always writes all three elements. deserialize reads them in whatever order the decoder
 * yields them, keeps a mask of the ones it saw and builds the EventPosition from the mask and the
 * three values. Each field's element index must be the same in the descriptor, in both methods and
 * in childSerializers.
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
object PrivacySettingsParametersSerializer : GeneratedSerializer<EventPosition> {
   override val descriptor: SerialDescriptor =
       buildClassSerialDescriptor("net.dalnora.data.net.request.UpdatePrivacySettingsRequest.PrivacySettingsParameters") {
            element("already_shown", Int.serializer().descriptor)
            element("promotions", Int.serializer().descriptor)
            element("analytics_diagnostics", Int.serializer().descriptor)
       }

    override fun serialize(encoder: Encoder, value: EventPosition) {
        encoder.encodeStructure(descriptor) {
            // Indices 0 to 2 pair x with already_shown, y with promotions and z with
            // analytics_diagnostics; reordering these calls without changing the descriptor would
            // swap fields in the encoded form.
            encodeIntElement(descriptor, 0, value.x)
            encodeIntElement(descriptor, 1, value.y)
            encodeIntElement(descriptor, 2, value.z)
        }
    }


    override fun deserialize(decoder: Decoder): EventPosition =
        decoder.decodeStructure(descriptor) {
            var index = 0
            // bit mask of the elements present in the input
            var seen = 0
            // An element missing from the input leaves its value at 0, and the mask tells the
            // constructor this apart from an explicit 0.
            var shown = 0
            var promos = 0
            var analytics = 0

            loop@ while (index != DECODE_DONE) {
                when(val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        shown = decodeIntElement(descriptor, i)
                        seen = seen or 1
                    }
                    1 -> {
                        promos = decodeIntElement(descriptor, i)
                        seen = seen or 2
                    }
                    2 -> {
                        analytics = decodeIntElement(descriptor, i)
                        // Bits 1, 2 and 4 mark the three elements. For example, an input with only
                        // promotions and analytics_diagnostics gives seen = 6, and a complete one
                        // gives 7.
                        seen = seen or 4
                    }
                    // Any index besides 0 to 2 and DECODE_DONE throws UnknownFieldException.
                    DECODE_DONE -> index = DECODE_DONE
                    else -> throw kotlinx.serialization.UnknownFieldException(i)
                }
            }

            EventPosition(seen, shown, promos, analytics)
        }

    /**
     * Three Int entries, one per descriptor element, in the same order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer(), Int.serializer())
}
