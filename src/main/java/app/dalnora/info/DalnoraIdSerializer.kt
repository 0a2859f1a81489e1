@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dalnora.info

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

/**
 * Serializer of [DalnoraId]: a structure with the single required element longId.
 * Route serializers use it for their dalnoraId fields.
 */
@OptIn(InternalSerializationApi::class)
object DalnoraIdSerializer : GeneratedSerializer<DalnoraId> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.domain.dalnora.DalnoraId", this, 1).apply {
            addElement("longId", false)
        }

    override fun serialize(encoder: Encoder, value: DalnoraId) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.longId)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DalnoraId {
        var longId = 0L
        var seen = 0
        val composite = decoder.beginStructure(descriptor)
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    longId = composite.decodeLongElement(descriptor, 0)
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        if (seen != 1) throwMissingFieldException(seen, 1, descriptor)
        return DalnoraId(longId)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LongSerializer)
}
