package api.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Encode-only serializer that delegates to the serializer of the concrete auth variant.
object AuthSerializer :
    KSerializer<EventWithSerializer> {
    /**
     * This reuses EventWithSerializer's descriptor, so the declared shape matches the base type.
     * (The descriptor of the base type as such: the companion's serializer is this object itself.)
     */
    override val descriptor: SerialDescriptor = PolymorphicSerializer(EventWithSerializer::class).descriptor

    override fun serialize(encoder: Encoder, value: EventWithSerializer) {
        when (value) {
            is LoginRequest -> encoder.encodeSerializableValue(EmailAndPasswordAuthParametersSerializer, value)
            is TokenAuthRequest -> encoder.encodeSerializableValue(TokenAuthParametersSerializer, value)
        }
    }

    /**
     * This always throws, so any decoding that reaches an auth element fails.
     */
    override fun deserialize(decoder: Decoder): EventWithSerializer {
        throw IllegalStateException("Deserializer is not implemented.")
    }
}
