@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.destination

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AgeVerificationSerializer : GeneratedSerializer<AgeVerificationRoute> {
    /**
     * Named like the other routes of the authentication subprocess. screenTitle is required but
     * may be null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.app.ui.onboarding.AuthenticationSubprocessRoute.AgeVerification", this, 1).apply {
            addElement("screenTitle", false)
        }

    override fun serialize(encoder: Encoder, value: AgeVerificationRoute) {
        val descriptor = let { it.descriptor }
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.screenTitle)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AgeVerificationRoute {
        var screenTitle: String? = null
        val descriptor = let { it.descriptor }
        val compositeInput = decoder.beginStructure(descriptor)
        var readingElements = true
        var seenFields = 0

        while (readingElements) {
            val index = compositeInput.decodeElementIndex(descriptor)
            when (index) {
                -1 -> readingElements = false
                0 -> {
                    screenTitle = compositeInput.decodeNullableSerializableElement(descriptor, 0, String.serializer(), screenTitle)
                    seenFields = seenFields.or(1)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        if (1 != (seenFields and 1)) {
            throwMissingFieldException(seenFields, 1, descriptor)
        }
        return AgeVerificationRoute(screenTitle = screenTitle)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable)
    }
}
