/*
 * Encodes LocationAccess as a structure holding one required string, screenTitle, at index 0.
 * deserialize loops until the decoder signals the end and records each element it reads in a bit
 * mask. It then fails with a missing-field error if bit 0 is clear, and only otherwise builds the
 * object. The suppression permits use of library-internal declarations.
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
object LocationAccessSerializer : GeneratedSerializer<LocationAccess> {
    /**
     * Formats record this serial name rather than the Kotlin class name, so it must stay stable
     * for existing encoded data to decode.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.app.ui.onboarding.AuthenticationSubprocessRoute.LocationAccess", this, 1).apply {
            addElement("screenTitle", false)
        }

    override fun serialize(encoder: Encoder, value: LocationAccess) {
        val descriptor = let { it.descriptor }
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.screenTitle)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LocationAccess {
        var screenTitle: String?
        val descriptor = let { it.descriptor }
        val compositeInput = decoder.beginStructure(descriptor)
        var readingElements = true
        var seenFields = 0
        screenTitle = null

        while (readingElements) {
            val index = compositeInput.decodeElementIndex(descriptor)
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Any other index besides 0,
            // including the unknown-name code, ends decoding with UnknownFieldException.
            when (index) {
                -1 -> readingElements = false
                0 -> {
                    screenTitle = compositeInput.decodeStringElement(descriptor, 0)
                    seenFields = seenFields.or(1)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        // Every element is required
        if (1 != (seenFields and 1)) {
            // For example, empty input leaves seenFields at 0. Then 0 and 1 is 0, which differs
            // from 1, so this call throws.
            throwMissingFieldException(seenFields, 1, descriptor)
        }
        return LocationAccess(screenTitle = screenTitle!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }
}
