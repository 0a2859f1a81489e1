/*
 * Converts an EventBatch to and from an object whose single required key "user" holds a
 * PersonName, written and read through UserParametersSerializer2. serialize writes only
 * value.items at index 0. deserialize loops on decoded indexes until -1, setting bit 1 of flags
 * when user arrives and throwing UnknownFieldException for any other index. It then throws a
 * missing-field error if that bit is clear.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object UpdateUserRequestSerializer : GeneratedSerializer<EventBatch> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.UpdateUserRequest", this, 1).apply { addElement("user", false) }

    override fun serialize(encoder: Encoder, value: EventBatch) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        composite.encodeSerializableElement(descriptor, 0, UserParametersSerializer2, value.items)

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventBatch {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var user: PersonName? = null
        var flags = 0
        var complete = true
        while (complete) { when (val index = composite.decodeElementIndex(descriptor)) {
            -1 -> complete = false
            0 -> { user = composite.decodeSerializableElement(descriptor, 0, UserParametersSerializer2, user); flags = flags or 1 }
            else -> throw UnknownFieldException(index)
        } }
        composite.endStructure(descriptor)
        // "user" is required
        if ((flags and 1) != 1) throwMissingFieldException(flags, 1, descriptor)
        // The assertion on user relies on the flags check above. serialize writes nothing but
        // items, so the value given as the second argument is not kept across a round trip and
        // always decodes as 0L.
        return EventBatch(user!!, 0L)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(UserParametersSerializer2)
}
