/*
 * Writes a ResetPasswordParameters as a structure with one string element, "email", and reads it
 * back. deserialize loops over element indices until -1, takes the string at index 0, sets bit 1
 * in seen, and rejects any other index with UnknownFieldException. The mask and the value then go
 * to ResetPasswordParameters(seen, email), which throws a missing-field exception when bit 1 is
 * clear.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ResetPasswordParametersSerializer : GeneratedSerializer<ResetPasswordParameters> {
    override fun serialize(encoder: Encoder, value: ResetPasswordParameters) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.email)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ResetPasswordParameters {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var index = 0
        var email: String? = null
        while (input.decodeElementIndex(descriptor).also { index = it } != -1) {
            when (index) {
                0 -> {
                    email = input.decodeStringElement(descriptor, index)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Input without an email key arrives here with seen 0 and email null.
        return ResetPasswordParameters(seen, email)
    }

    /**
     * The element is marked not optional (false). The constructor passes this descriptor when it
     * reports a missing field.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.ResetPasswordRequest.ResetPasswordParameters", this, 1).apply {
        addElement("email", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer
    )
}
