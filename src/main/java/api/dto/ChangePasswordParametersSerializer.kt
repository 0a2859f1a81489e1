/*
 * Converts ChangePasswordParameters to and from a three-key structure, current_password, password
 * and confirmed_password, for any kotlinx serialization format. serialize writes the three strings
 * in descriptor order. deserialize loops over whatever indices the decoder reports and records
 * each one in a bit mask. Only after endStructure does it check that all three arrived, and then
 * it builds the object. The file-level Suppress lets the code call library-internal members such
 * as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ChangePasswordParametersSerializer : GeneratedSerializer<ChangePasswordParameters> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.ChangePasswordRequest.ChangePasswordParameters", ChangePasswordParametersSerializer, 3).apply {
            addElement("current_password", false)
            addElement("password", false)
            addElement("confirmed_password", false)
        }

    override fun serialize(encoder: Encoder, value: ChangePasswordParameters) {
        val structureDescriptor = ChangePasswordParametersSerializer.descriptor
        val output = encoder.beginStructure(structureDescriptor)
        output.encodeStringElement(structureDescriptor, 0, value.currentPassword)
        output.encodeStringElement(structureDescriptor, 1, value.password)
        output.encodeStringElement(structureDescriptor, 2, value.confirmedPassword)
        output.endStructure(structureDescriptor)
    }


    override fun deserialize(decoder: Decoder): ChangePasswordParameters {
        var currentPassword: String? = null
        var password: String? = null
        var confirmedPassword: String? = null
        // Bit mask of the elements read so far: 1 is current_password, 2 is password and 4 is
        // confirmed_password. For example, a body without confirmed_password ends with seen = 3.
        var seen = 0

        val structureDescriptor = ChangePasswordParametersSerializer.descriptor
        val input = decoder.beginStructure(structureDescriptor)
        var reading = true
        while (reading) {
            // -1 is the library's end-of-structure signal. Any index other than 0 to 2 throws
            // UnknownFieldException instead of being skipped.
            when (val elementIndex = input.decodeElementIndex(structureDescriptor)) {
                -1 -> reading = false

                0 -> {
                    currentPassword = input.decodeStringElement(structureDescriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    password = input.decodeStringElement(structureDescriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    confirmedPassword = input.decodeStringElement(structureDescriptor, 2)
                    seen = seen or 4
                }

                else ->
                    throw UnknownFieldException(
                        elementIndex,
                    )
            }
        }
        input.endStructure(structureDescriptor)
        // The mask 7 requires all three bits. With seen = 3 the test fails and
        // throwMissingFieldException reports the unset bit, so the !! calls below only run on
        // decoded values.
        if ((seen and 7) != 7) {
            throwMissingFieldException(seen, 7, structureDescriptor)
        }
        return ChangePasswordParameters(
            currentPassword!!,
            password!!,
            confirmedPassword!!,
        )
    }

    /**
     * Lists the element serializers in index order: three plain string serializers.
     */
    override fun childSerializers() = arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), String.serializer())
}
