/*
 * Wraps ChangePasswordParameters in a single-key structure, change_password, and maps it to and
 * from EventWrapperO0. serialize takes value.inner and hands it to
 * ChangePasswordParametersSerializer as element 0. deserialize delegates the nested object to the
 * same serializer and requires that key to be present before it wraps the result.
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
object ChangePasswordRequestSerializer : GeneratedSerializer<EventWrapperO0> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.ChangePasswordRequest", ChangePasswordRequestSerializer, 1).apply {
            addElement("change_password", false)
        }

    override fun serialize(encoder: Encoder, value: EventWrapperO0) {
        val structureDescriptor = ChangePasswordRequestSerializer.descriptor
        val output = encoder.beginStructure(structureDescriptor)
        val wrappedV = value.inner
        output.encodeSerializableElement(
            structureDescriptor,
            0,
            ChangePasswordParametersSerializer,
            wrappedV
        )
        output.endStructure(structureDescriptor)
    }


    override fun deserialize(decoder: Decoder): EventWrapperO0 {
        var parameters: ChangePasswordParameters? = null
        var seen = 0
        val structureDescriptor = ChangePasswordRequestSerializer.descriptor
        val input = decoder.beginStructure(structureDescriptor)
        var reading = true
        while (reading) {
            when (val elementIndex = input.decodeElementIndex(structureDescriptor)) {
                -1 -> reading = false

                0 -> {
                    parameters =
                        input.decodeSerializableElement(structureDescriptor, 0, ChangePasswordParametersSerializer, parameters)
                    // A plain assignment instead of an or is enough here, because the structure
                    // has only one bit to set.
                    seen = 1
                }

                else ->
                    throw UnknownFieldException(
                        elementIndex,
                    )
            }
        }
        input.endStructure(structureDescriptor)

        // If change_password never appears, seen stays 0 and throwMissingFieldException fires, so
        // parameters!! only runs once the nested object has been decoded. Missing keys inside that
        // object are reported by the nested serializer itself.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, structureDescriptor)
        }
        return EventWrapperO0(parameters!!)
    }

    /**
     * Element 0 uses ChangePasswordParametersSerializer, the same serializer that serialize and
     * deserialize use.
     */
    override fun childSerializers() = arrayOf<KSerializer<*>>(ChangePasswordParametersSerializer)
}
