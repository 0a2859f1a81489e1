/*
 * Converts UseWithoutExtraFeaturesSubprocess to and from a structure whose only element,
 * extraDalnoraFeaturesProduct, is written and read through CardStyle.Companion.serializer().
 * deserialize takes elements until the decoder reports completion and sets bit 0 of seenFields
 * when the card style is decoded. Otherwise it raises a missing-field error, so a value is built
 * only from complete input. The suppression allows the library-internal calls used below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.destination

import app.ui.cards.CardStyle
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
object UseWithoutExtraFeaturesSubprocessSerializer : GeneratedSerializer<UseWithoutExtraFeaturesSubprocess> {
    /**
     * The element count 1 must match the single addElement call. The serial name is what encoded
     * data carries, not the Kotlin class name.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.app.ui.onboarding.OnboardingRoute.UseWithoutExtraFeaturesSubprocess", this, 1).apply {
            addElement("extraDalnoraFeaturesProduct", false)
        }

    override fun serialize(encoder: Encoder, value: UseWithoutExtraFeaturesSubprocess) {
        val descriptor = let { it.descriptor }
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeSerializableElement(descriptor, 0, CardStyle.Companion.serializer(), value.extraDalnoraFeaturesProduct)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UseWithoutExtraFeaturesSubprocess {
        var extraDalnoraFeaturesProduct: CardStyle?
        val descriptor = let { it.descriptor }
        val compositeInput = decoder.beginStructure(descriptor)
        var readingElements = true
        var seenFields = 0
        extraDalnoraFeaturesProduct = null

        while (readingElements) {
            val index = compositeInput.decodeElementIndex(descriptor)
            // DECODE_DONE is -1 and stops the loop. Every index other than 0 throws
            // UnknownFieldException.
            when (index) {
                -1 -> readingElements = false
                0 -> {
                    // The previous value, null the first time, is passed so formats that support
                    // it can update an earlier occurrence. Otherwise a repeat simply replaces it.
                    extraDalnoraFeaturesProduct = compositeInput.decodeSerializableElement(descriptor, 0, CardStyle.Companion.serializer(), extraDalnoraFeaturesProduct)
                    seenFields = seenFields.or(1)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        // Every element is required
        if (1 != (seenFields and 1)) {
            // With no element seen, seenFields is 0, so the check 1 != 0 leads here and throws.
            throwMissingFieldException(seenFields, 1, descriptor)
        }
        // The assertion is backed by the mask check above, so it does not throw here.
        return UseWithoutExtraFeaturesSubprocess(extraDalnoraFeaturesProduct = extraDalnoraFeaturesProduct!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            CardStyle.Companion.serializer(),
        )
    }
}
