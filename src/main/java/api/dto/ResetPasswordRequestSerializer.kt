/*
 * Converts an EventWrapperD2 to and from an object that holds its body under one key, with
 * ResetPasswordParametersSerializer doing the nested work both ways. serialize opens a structure,
 * writes value.body as element 0 and closes it. deserialize reads element indexes until the
 * decoder signals the end with -1. It stores the body and sets bit 1 in flags, then fails with a
 * missing-field error if that bit is unset.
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
object ResetPasswordRequestSerializer : GeneratedSerializer<EventWrapperD2> {
    /**
     * This serializer reads and writes the request's body under the single required key
     * "reset_password". Index 0 must match in the descriptor, serialize, deserialize and
     * childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.ResetPasswordRequest", this, 1).apply { addElement("reset_password", false) }

    override fun serialize(encoder: Encoder, value: EventWrapperD2) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        composite.encodeSerializableElement(descriptor, 0, ResetPasswordParametersSerializer, value.body)

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventWrapperD2 {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var resetPassword: ResetPasswordParameters? = null
        var flags = 0
        var complete = true
        // An index outside the descriptor throws UnknownFieldException rather than being skipped,
        // so only -1 and 0 take the normal path.
        while (complete) { when (val index = composite.decodeElementIndex(descriptor)) {
            -1 -> complete = false
            0 -> { resetPassword = composite.decodeSerializableElement(descriptor, 0, ResetPasswordParametersSerializer, resetPassword); flags = flags or 1 }
            else -> throw UnknownFieldException(index)
        } }
        composite.endStructure(descriptor)
        // "reset_password" is required
        if ((flags and 1) != 1) throwMissingFieldException(flags, 1, descriptor)
        // resetPassword cannot be null here, because the flags check above throws when the key
        // never appeared.
        return EventWrapperD2(resetPassword!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(ResetPasswordParametersSerializer)
}
