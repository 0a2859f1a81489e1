/*
 * Converts DalnoraFound to and from a one-element structure. Its single required element is handed
 * to CardStyle's own serializer. serialize writes it at index 0. deserialize reads elements in
 * whatever order the decoder returns them, tracks each one in a bit mask, and rejects input that
 * leaves it out. The file-level suppression lets this code reach library internals such as
 * PluginGeneratedSerialDescriptor and throwMissingFieldException.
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
object DalnoraFoundSerializer : GeneratedSerializer<DalnoraFound> {
    /**
     * Formats see this serial name, not the Kotlin class name, so changing the string changes the
     * encoded data.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.app.ui.onboarding.OnboardingRoute.DalnoraFound", this, 1).apply {
            // false marks the element as not optional, so decoding input without it fails instead
            // of falling back to a default.
            addElement("extraDalnoraFeaturesProduct", false)
        }

    override fun serialize(encoder: Encoder, value: DalnoraFound) {
        val descriptor = let { it.descriptor }
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeSerializableElement(descriptor, 0, CardStyle.Companion.serializer(), value.extraDalnoraFeaturesProduct)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DalnoraFound {
        var extraDalnoraFeaturesProduct: CardStyle?
        val descriptor = let { it.descriptor }
        val compositeInput = decoder.beginStructure(descriptor)
        var readingElements = true
        var seenFields = 0
        extraDalnoraFeaturesProduct = null

        while (readingElements) {
            val index = compositeInput.decodeElementIndex(descriptor)
            when (index) {
                -1 -> readingElements = false
                0 -> {
                    // The current value is passed along so formats that support it can update an
                    // earlier occurrence. A repeated element just sets bit 0 again.
                    extraDalnoraFeaturesProduct = compositeInput.decodeSerializableElement(descriptor, 0, CardStyle.Companion.serializer(), extraDalnoraFeaturesProduct)
                    seenFields = seenFields.or(1)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        // Every element is required
        if (1 != (seenFields and 1)) {
            // Reached when bit 0 is clear, meaning extraDalnoraFeaturesProduct never appeared. The
            // descriptor supplies the missing name.
            throwMissingFieldException(seenFields, 1, descriptor)
        }
        // The non-null assertion cannot fail here, because the mask check proved the element was
        // decoded.
        return DalnoraFound(extraDalnoraFeaturesProduct = extraDalnoraFeaturesProduct!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            CardStyle.Companion.serializer(),
        )
    }
}
