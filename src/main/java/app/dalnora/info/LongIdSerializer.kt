// The plugin-generated descriptor class is internal to the serialization library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dalnora.info

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.domain.dalnora.DalnoraId

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object LongIdSerializer : GeneratedSerializer<DalnoraId> {
    /**
     * The element count of 1 must match the single addElement call below. Element 0 is longId.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.domain.dalnora.DalnoraId", LongIdSerializer, 1)
            .apply {
                // The false marks longId as required rather than optional.
                addElement("longId", false)
            }

    override fun serialize(encoder: Encoder, value: DalnoraId) {
        val composite = encoder.beginStructure(descriptor)
        // The single field is written between beginStructure and endStructure.
        composite.encodeLongElement(descriptor, 0, value.longId)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DalnoraId {
        // The 0 is only a placeholder. If longId never arrives, seen stays 0 and decoding fails
        // with the missing field.
        var longId: Long = 0
        // Bit mask of decoded elements; a missing one fails the decoding below.
        var seen = 0
        val composite = decoder.beginStructure(descriptor)
        var shouldDecode = true
        while (shouldDecode) {
            // Decoding ends only on DECODE_DONE. Any index other than 0 throws instead of being
            // skipped.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldDecode = false
                0 -> {
                    longId = composite.decodeLongElement(descriptor, 0)
                    // Bit 0 stands for element 0.
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        return DalnoraId(longId)
    }

    /**
     * The order must follow the descriptor's element indices, so LongSerializer serves longId at
     * index 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LongSerializer)
}
