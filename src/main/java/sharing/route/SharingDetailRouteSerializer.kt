/*
 * Encodes SharingDetailRoute as a two-element structure, a Long named id and a Boolean named
 * isDalnora taken from isTracker, and decodes it back. Decoding takes the elements in whatever
 * order the decoder yields them and records each one in a bit mask. It throws on an unknown index,
 * and throws a missing-field error unless both elements arrived. The suppression lets it call
 * internal library helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sharing.route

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SharingDetailRouteSerializer : GeneratedSerializer<SharingDetailRoute> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "net.dalnora.app.ui.share.screen.SharingDetailRoute",
        generatedSerializer = this,
        elementsCount = 2
    ).apply {
        addElement("id", false)
        addElement("isDalnora", false)
    }

    override fun serialize(encoder: Encoder, value: SharingDetailRoute) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // Indexes must match the addElement order above, 0 for id and 1 for isDalnora.
        output.encodeLongElement(descriptor, index = 0, value = value.id)
        output.encodeBooleanElement(descriptor, index = 1, value = value.isTracker)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SharingDetailRoute {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Bit value 1 marks id as read and 2 marks isDalnora; 3 means both were seen.
        var seenMask = 0
        // These defaults never reach the result, since the mask check throws unless both elements
        // were decoded.
        var shareId = 0L
        var isDalnora = false

        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) {
                break@loop
            } else if (index == 0) {
                shareId = input.decodeLongElement(descriptor, index = 0)
                seenMask = seenMask or 1
            } else if (index == 1) {
                isDalnora = input.decodeBooleanElement(descriptor, index = 1)
                seenMask = seenMask or 2
            } else {
                // Any index other than DECODE_DONE, 0 or 1 fails here rather than being skipped.
                throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // Both elements are required.
        if (3 != (3 and seenMask)) {
            // For example, a mask of 1 reports isDalnora as missing.
            throwMissingFieldException(seenMask, 3, descriptor)
        }
        // A decoder that reports DECODE_DONE at once leaves the mask at 0, so the check above
        // throws for both fields.
        return SharingDetailRoute(shareId, isDalnora)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Same order as the element indexes: Long for id, Boolean for isDalnora.
        return arrayOf(Long.serializer(), Boolean.serializer())
    }
}
