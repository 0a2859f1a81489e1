/*
 * Encodes PrivacyPolicy as a two-element structure, with screenTitle at index 0 and showNavIcon at
 * index 1. deserialize reads elements in any order, setting bit 0 for the title and bit 1 for the
 * flag. It requires the mask to equal 3 before constructing the value. Element indices must agree
 * across the descriptor, serialize, deserialize and childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.destination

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
object PrivacyPolicySerializer : GeneratedSerializer<PrivacyPolicy> {
    /**
     * The third constructor argument, 2, is the element count and must match the two addElement
     * calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.app.ui.onboarding.AuthenticationSubprocessRoute.PrivacyPolicy", this, 2).apply {
            addElement("screenTitle", false)
            addElement("showNavIcon", false)
        }

    override fun serialize(encoder: Encoder, value: PrivacyPolicy) {
        val descriptor = let { it.descriptor }
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.screenTitle)
        compositeOutput.encodeBooleanElement(descriptor, 1, value.showNavIcon)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PrivacyPolicy {
        var screenTitle: String?
        var showNavIcon: Boolean
        val descriptor = let { it.descriptor }
        val compositeInput = decoder.beginStructure(descriptor)
        var readingElements = true
        var seenFields = 0
        screenTitle = null
        // false only satisfies definite assignment. It never reaches the result, since a missing
        // flag makes the mask check throw.
        showNavIcon = false

        while (readingElements) {
            val index = compositeInput.decodeElementIndex(descriptor)
            when (index) {
                -1 -> readingElements = false
                0 -> {
                    screenTitle = compositeInput.decodeStringElement(descriptor, 0)
                    seenFields = seenFields.or(1)
                }

                1 -> {
                    showNavIcon = compositeInput.decodeBooleanElement(descriptor, 1)
                    seenFields = seenFields.or(2)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        // Every element is required
        if (3 != (seenFields and 3)) {
            // Worked case: title only gives seenFields 1, and 1 and 3 is 1, not 3, so this throws.
            // Flag only gives 2, which also throws. Both give 3 and pass.
            throwMissingFieldException(seenFields, 3, descriptor)
        }
        return PrivacyPolicy(
            screenTitle = screenTitle!!,
            showNavIcon = showNavIcon
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Order matches element indices 0 and 1.
        return arrayOf(String.serializer(), Boolean.serializer())
    }
}
