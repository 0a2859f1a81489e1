/*
 * Writes a LoginRequest as a two-key structure, email then password, and reads one back, for any
 * kotlinx serialization format; the object is visible only inside its module. deserialize accepts
 * the keys in whatever order the decoder reports them and tracks them in a bit mask. Only after
 * endStructure confirms that both arrived does it build the LoginRequest.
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
internal object EmailAndPasswordAuthParametersSerializer : GeneratedSerializer<LoginRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.LoginRequest.EmailAndPasswordAuthParameters", EmailAndPasswordAuthParametersSerializer, 2).apply {
            addElement("email", false)
            addElement("password", false)
        }

    override fun serialize(encoder: Encoder, value: LoginRequest) {
        val structureDescriptor = EmailAndPasswordAuthParametersSerializer.descriptor
        val output = encoder.beginStructure(structureDescriptor)
        output.encodeStringElement(structureDescriptor, 0, value.email)
        output.encodeStringElement(structureDescriptor, 1, value.password)
        output.endStructure(structureDescriptor)
    }


    override fun deserialize(decoder: Decoder): LoginRequest {
        var email: String? = null
        var password: String? = null
        // Bit 1 marks email and bit 2 marks password. Both must be set, which gives 3.
        var seen = 0
        val structureDescriptor = EmailAndPasswordAuthParametersSerializer.descriptor
        val input = decoder.beginStructure(structureDescriptor)
        var reading = true
        while (reading) {
            // Indices other than 0, 1 and the -1 end signal throw UnknownFieldException.
            when (val elementIndex = input.decodeElementIndex(structureDescriptor)) {
                -1 -> reading = false

                0 -> {
                    email = input.decodeStringElement(structureDescriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    password = input.decodeStringElement(structureDescriptor, 1)
                    seen = seen or 2
                }

                else ->
                    throw UnknownFieldException(
                        elementIndex,
                    )
            }
        }
        input.endStructure(structureDescriptor)
        // For input holding only email, seen = 1, and 1 and 3 = 1, which differs from 3. So
        // throwMissingFieldException names the absent password before the !! below could fail.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, structureDescriptor)
        }
        return LoginRequest(
            email!!,
            password!!,
        )
    }

    /**
     * Two string serializers, in the same order as the descriptor's elements.
     */
    override fun childSerializers() = arrayOf<KSerializer<*>>(String.serializer(), String.serializer())
}
