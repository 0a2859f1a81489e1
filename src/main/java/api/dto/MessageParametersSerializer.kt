/*
 * Converts EventGroup to and from a structure with one required element at index 0, named type,
 * whose content is handled by MessageType's own serializer. serialize writes the events property
 * into that element. deserialize reads it back, marks it in a one-bit mask and wraps it in a new
 * EventGroup after the mask check.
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
object MessageParametersSerializer :
    GeneratedSerializer<EventGroup> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "net.dalnora.data.net.request.SendDeviceMessageRequest.MessageParameters",
            this,
            1
        ).apply {
            addElement("type", false)
        }

    override fun serialize(encoder: Encoder, value: EventGroup) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // The events property is stored under the element name type, so the output key comes from
        // the descriptor, not from the property.
        output.encodeSerializableElement(desc, 0, MessageType.serializer(), value.events)
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): EventGroup {
        val desc = descriptor
        var index: Int
        var seenMask = 0
        var type: MessageType? = null
        val dec = decoder.beginStructure(desc)
        loop@ while (true) {
            index = dec.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The previous type is passed in, so a repeated element is decoded against it.
                    type = dec.decodeSerializableElement(desc, 0, MessageType.serializer(), type); seenMask = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(desc)
        // Example: input lacking type leaves seenMask at 0, so 0 and 1 differs from 1 and this
        // throws before EventGroup is built.
        if ((seenMask and 1) != 1) throwMissingFieldException(seenMask, 1, desc)
        return EventGroup(type!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(MessageType.serializer())
}
