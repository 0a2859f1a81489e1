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
        // DalnoraId's own generated writer emits the fields. It must run between beginStructure
        // and endStructure.
        DalnoraId.`write$Self$domain_release`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DalnoraId {
        // The 0 is only a placeholder. If longId never arrives, seen stays 0 and the constructor
        // rejects it.
        var longId: Long = 0
        // Bit mask of decoded elements; the constructor reports missing ones.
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
        return DalnoraId(seen, longId, null)
    }

    /**
     * The order must follow the descriptor's element indices, so LongSerializer serves longId at
     * index 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LongSerializer)
}
