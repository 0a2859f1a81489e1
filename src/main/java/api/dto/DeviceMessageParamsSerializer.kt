/*
 * Converts EventCount to and from a structure with one required integer element at index 0, named
 * success in the descriptor. serialize writes the count's value property there. deserialize reads
 * it, marks it seen in a one-bit mask and builds EventCount once the mask check passes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DeviceMessageParamsSerializer : GeneratedSerializer<EventCount> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "net.dalnora.data.net.request.ValidateDeviceMessageRequest.DeviceMessageParams",
            this,
            1
        ).apply {
            addElement("success", false)
        }

    override fun serialize(encoder: Encoder, value: EventCount) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // The integer is written unconditionally, since the element is not optional.
        output.encodeIntElement(desc, 0, value.value)
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): EventCount {
        val desc = descriptor
        var index: Int
        var seenMask = 0
        // 0 is only a placeholder: if the element never arrives, the mask check throws, so a
        // returned count of 0 always comes from the input.
        var success = 0
        val dec = decoder.beginStructure(desc)
        loop@ while (true) {
            index = dec.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    success = dec.decodeIntElement(desc, 0); seenMask = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(desc)
        // Example: empty input leaves seenMask at 0, and 0 and 1 is 0, so this throws instead of
        // returning a count.
        if ((seenMask and 1) != 1) throwMissingFieldException(seenMask, 1, desc)
        return EventCount(success)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer())
}
