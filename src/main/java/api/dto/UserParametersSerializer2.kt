/*
 * Converts a PersonName to and from an object in which "first_name" is required and "last_name" is
 * optional, with the empty string as its default. serialize always writes firstName and writes
 * lastName only when it differs from that default or the format asks for defaults. deserialize
 * tracks first_name as bit 1 and last_name as bit 2 in flags. The missing-field check and the
 * constructor's default both read that same mask.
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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object UserParametersSerializer2 : GeneratedSerializer<PersonName> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.UpdateUserRequest.UserParameters", this, 2).apply { addElement("first_name", false); addElement("last_name", true) }

    override fun serialize(encoder: Encoder, value: PersonName) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        composite.encodeStringElement(descriptor, 0, value.firstName)
        // "last_name" is left out while it holds its default, unless the format asks for defaults
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.lastName != "") { composite.encodeStringElement(descriptor, 1, value.lastName) }

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PersonName {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var firstName: String? = null
        var flags = 0
        // Seeded with the default, so the local already holds "" if last_name never appears.
        var lastName: String? = ""
        var complete = true
        // Example: {"last_name":"B"} leaves flags at 2, and 2 and 1 is 0, so decoding throws;
        // {"first_name":"A"} gives flags 1 and lastName "".
        while (complete) { when (val index = composite.decodeElementIndex(descriptor)) {
            -1 -> complete = false
            0 -> { firstName = composite.decodeStringElement(descriptor, 0); flags = flags or 1 }
            1 -> { lastName = composite.decodeStringElement(descriptor, 1); flags = flags or 2 }
            else -> throw UnknownFieldException(index)
        } }
        composite.endStructure(descriptor)
        // only "first_name" is required
        if ((flags and 1) != 1) throwMissingFieldException(flags, 1, descriptor)
        // Without bit 2 the constructor gives lastName its default, as the one-argument
        // constructor does.
        return PersonName(flags, firstName, lastName)
    }

    /**
     * The two StringSerializer entries match indexes 0 and 1 in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(StringSerializer, StringSerializer)
}
