package product

import app.dalnora.entity.SerialNumber
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes a serial number as its plain text, the form the tracker reports it in.
 */
object SerialNumberSerializer : KSerializer<SerialNumber> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("net.dalnora.domain.dalnora.entity.SerialNumber", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SerialNumber) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): SerialNumber = SerialNumber(decoder.decodeString())
}
