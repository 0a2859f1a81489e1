package product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.dalnora.domain.dalnora.entity.DalnoraProductId

/**
 * Encodes a product id as its number (0 to 255).
 */
object ProductIdSerializer : KSerializer<DalnoraProductId> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("net.dalnora.domain.dalnora.entity.DalnoraProductId", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: DalnoraProductId) {
        encoder.encodeInt(value.id.toInt())
    }

    override fun deserialize(decoder: Decoder): DalnoraProductId = DalnoraProductId(decoder.decodeInt().toUByte())
}
