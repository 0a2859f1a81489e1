@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.destination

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
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.app.ui.onboarding.AuthenticationSubprocessType

/**
 * Serializer of [AuthenticationSubprocess]: type (by constant name) and
 * isSouthKoreanConsentRequired, both required.
 */
@OptIn(InternalSerializationApi::class)
object AuthenticationSubprocessSerializer : GeneratedSerializer<AuthenticationSubprocess> {
    /** The type is encoded by its constant name. */
    private val typeSerializer: KSerializer<AuthenticationSubprocessType> = createSimpleEnumSerializer(
        "net.dalnora.app.ui.onboarding.AuthenticationSubprocessType",
        AuthenticationSubprocessType.values()
    )

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.app.ui.onboarding.OnboardingRoute.AuthenticationSubprocess", this, 2).apply {
            addElement("type", false)
            addElement("isSouthKoreanConsentRequired", false)
        }

    override fun serialize(encoder: Encoder, value: AuthenticationSubprocess) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, typeSerializer, value.type)
        output.encodeBooleanElement(descriptor, 1, value.isSouthKoreanConsentRequired)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AuthenticationSubprocess {
        var type: AuthenticationSubprocessType? = null
        var isSouthKoreanConsentRequired = false
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    type = input.decodeSerializableElement(descriptor, 0, typeSerializer, type)
                    seen = seen or 1
                }
                1 -> {
                    isSouthKoreanConsentRequired = input.decodeBooleanElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Neither property has a default, so both are required.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        return AuthenticationSubprocess(type!!, isSouthKoreanConsentRequired)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(typeSerializer, Boolean.serializer())
}
