/*
 * Converts AskForPushRestartRequest to and from two elements: an optional nullable reason at index
 * 0 and a required standby bucket string at index 1. Encoding leaves out reason when it is null,
 * unless the encoder asks for defaults. Decoding tracks the elements it sees in a bit mask and
 * only demands bit 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AskForPushRestartRequestSerializer : GeneratedSerializer<AskForPushRestartRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.AskForPushRestartRequest", this, 2).apply {
            // true marks the element as optional, so its absence on input is allowed and the
            // constructor default of null is used.
            addElement("reason", true)
            addElement("standby_bucket", false)
        }

    override fun serialize(encoder: Encoder, value: AskForPushRestartRequest) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Example: a null reason with an encoder that skips defaults writes only the standby
        // bucket; a non-null reason is always written.
        if (output.shouldEncodeElementDefault(desc, 0) || value.reason != null) output.encodeNullableSerializableElement(desc, 0, String.serializer(), value.reason)
        output.encodeStringElement(desc, 1, value.standbyBucket)
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): AskForPushRestartRequest {
        val desc = descriptor
        var index: Int
        var seenMask = 0
        var reason: String? = null
        var standbyBucket: String? = null
        val dec = decoder.beginStructure(desc)
        loop@ while (true) {
            index = dec.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    reason = dec.decodeNullableSerializableElement(desc, 0, String.serializer(), reason); seenMask = seenMask or (1 shl 0)
                }
                1 -> {
                    // Bit value 2 marks the standby bucket as seen, and the required-field check
                    // below tests exactly this bit.
                    standbyBucket = dec.decodeStringElement(desc, 1); seenMask = seenMask or (1 shl 1)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(desc)
        // "standby_bucket" is required, "reason" is optional
        if ((seenMask and 2) != 2) throwMissingFieldException(seenMask, 2, desc)
        // Example: input with only reason gives seenMask 1, and 1 and 2 is 0, so the check above
        // throws before the !! is reached. With only the bucket, seenMask 2 passes and reason
        // stays null.
        return AskForPushRestartRequest(reason, standbyBucket!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, String.serializer())
}
