/*
 * Encodes PromotionsAndOffers as a structure with one required Boolean, showNavIcon, at index 0.
 * deserialize loops over element indices until the decoder reports the end and marks bit 0 when
 * the flag is read. It throws a missing-field error if the flag never appeared. Unlike the other
 * serializers here, it builds the result by passing the seen-field mask together with the flag.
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
object PromotionsAndOffersSerializer : GeneratedSerializer<PromotionsAndOffers> {
    /**
     * Formats see this serial name instead of the Kotlin class name, so it must stay stable for
     * encoded data.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.app.ui.onboarding.AuthenticationSubprocessRoute.PromotionsAndOffers", this, 1).apply {
            addElement("showNavIcon", false)
        }

    override fun serialize(encoder: Encoder, value: PromotionsAndOffers) {
        val descriptor = let { it.descriptor }
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeBooleanElement(descriptor, 0, value.showNavIcon)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PromotionsAndOffers {
        var showNavIcon: Boolean
        val descriptor = let { it.descriptor }
        val compositeInput = decoder.beginStructure(descriptor)
        var readingElements = true
        var seenFields = 0
        // Placeholder for definite assignment. The mask check prevents an absent flag from
        // silently becoming false.
        showNavIcon = false

        while (readingElements) {
            val index = compositeInput.decodeElementIndex(descriptor)
            when (index) {
                -1 -> readingElements = false
                0 -> {
                    showNavIcon = compositeInput.decodeBooleanElement(descriptor, 0)
                    seenFields = seenFields.or(1)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        // Every element is required
        if (1 != (seenFields and 1)) {
            throwMissingFieldException(seenFields, 1, descriptor)
        }
        // seenFields can only be 1 here, since bit 0 is the only bit ever set and the check above
        // passed.
        return PromotionsAndOffers(seenFields, showNavIcon)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer())
    }
}
