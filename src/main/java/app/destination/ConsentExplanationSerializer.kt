@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.destination

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.app.ui.onboarding.consent.explanation.ConsentExplanationType

@OptIn(InternalSerializationApi::class)
object ConsentExplanationSerializer : GeneratedSerializer<ConsentExplanationRoute> {
    /** The consent type is written by its constant name. */
    private val typeSerializer: KSerializer<ConsentExplanationType> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        EnumSerializer(
            "net.dalnora.app.ui.onboarding.consent.explanation.ConsentExplanationType",
            ConsentExplanationType.values(),
        )
    }

    /**
     * Named like the other routes of the authentication subprocess. Both elements are required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.app.ui.onboarding.AuthenticationSubprocessRoute.ConsentExplanation", this, 2).apply {
            addElement("screenTitle", false)
            addElement("consentExplanationType", false)
        }

    override fun serialize(encoder: Encoder, value: ConsentExplanationRoute) {
        val descriptor = let { it.descriptor }
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.screenTitle)
        compositeOutput.encodeSerializableElement(descriptor, 1, typeSerializer, value.consentExplanationType)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ConsentExplanationRoute {
        var screenTitle: String? = null
        var consentExplanationType: ConsentExplanationType? = null
        val descriptor = let { it.descriptor }
        val compositeInput = decoder.beginStructure(descriptor)
        var readingElements = true
        var seenFields = 0

        while (readingElements) {
            val index = compositeInput.decodeElementIndex(descriptor)
            when (index) {
                -1 -> readingElements = false
                0 -> {
                    screenTitle = compositeInput.decodeStringElement(descriptor, 0)
                    seenFields = seenFields.or(1)
                }

                1 -> {
                    consentExplanationType = compositeInput.decodeSerializableElement(descriptor, 1, typeSerializer, consentExplanationType)
                    seenFields = seenFields.or(2)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        if (3 != (seenFields and 3)) {
            throwMissingFieldException(seenFields, 3, descriptor)
        }
        return ConsentExplanationRoute(
            screenTitle = screenTitle!!,
            consentExplanationType = consentExplanationType!!
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), typeSerializer)
    }
}
