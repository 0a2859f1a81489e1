/*
 * Converts EventWrapperK2 to and from a structure with one required element at index 0, named
 * message, that holds an EventGroup written by MessageParametersSerializer. The result is nested:
 * the outer structure contains the message structure, which in turn contains type. Decoding reads
 * that element, marks it in a one-bit mask and wraps it in EventWrapperK2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SendDeviceMessageRequestSerializer : GeneratedSerializer<EventWrapperK2> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "net.dalnora.data.net.request.SendDeviceMessageRequest",
            this,
            1
        ).apply {
            addElement("message", false)
        }

    override fun serialize(encoder: Encoder, value: EventWrapperK2) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // With a JSON format this yields an object of the form {"message":{"type":...}}, where the
        // inner object comes from MessageParametersSerializer.
        output.encodeSerializableElement(desc, 0, MessageParametersSerializer, value.group)
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): EventWrapperK2 {
        val desc = descriptor
        var index: Int
        var seenMask = 0
        var message: EventGroup? = null
        val dec = decoder.beginStructure(desc)
        loop@ while (true) {
            index = dec.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    message = dec.decodeSerializableElement(desc, 0, MessageParametersSerializer, message); seenMask = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(desc)
        // Example: input without message leaves seenMask at 0, so the check throws a missing-field
        // exception rather than reaching the !! below.
        if ((seenMask and 1) != 1) throwMissingFieldException(seenMask, 1, desc)
        return EventWrapperK2(message!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(MessageParametersSerializer)
}
