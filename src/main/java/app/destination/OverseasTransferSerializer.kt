/*
 * Maps OverseasTransfer to a structure with one required string element, screenTitle. serialize
 * opens the structure, writes the title at index 0 and closes it. deserialize accepts elements in
 * any order and sets bit 0 of seenFields when the title arrives. It constructs the step only once
 * that bit is confirmed. The file-level suppression permits use of library-internal declarations.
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
object OverseasTransferSerializer : GeneratedSerializer<OverseasTransfer> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.app.ui.onboarding.AuthenticationSubprocessRoute.OverseasTransfer", this, 1).apply {
            // Not optional, so the title has no fallback value and must appear in every encoded
            // step.
            addElement("screenTitle", false)
        }

    override fun serialize(encoder: Encoder, value: OverseasTransfer) {
        val descriptor = let { it.descriptor }
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.screenTitle)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): OverseasTransfer {
        var screenTitle: String?
        val descriptor = let { it.descriptor }
        val compositeInput = decoder.beginStructure(descriptor)
        var readingElements = true
        var seenFields = 0
        screenTitle = null

        while (readingElements) {
            val index = compositeInput.decodeElementIndex(descriptor)
            when (index) {
                -1 -> readingElements = false
                0 -> {
                    // A duplicate title element overwrites the earlier one, and the mask stays at
                    // 1.
                    screenTitle = compositeInput.decodeStringElement(descriptor, 0)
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
        // screenTitle is non-null at this point because the mask check above passed.
        return OverseasTransfer(screenTitle = screenTitle!!)
    }

    /**
     * One entry per descriptor element, in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }
}
