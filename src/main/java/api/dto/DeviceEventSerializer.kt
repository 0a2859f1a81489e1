/*
 * Encodes an EventKind by checking its runtime type and delegating to
 * DataOnlyDeviceParametersSerializer for EventFilter or to FullDeviceParametersSerializer for
 * GarleMex.
 */
package api.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DeviceEventSerializer : KSerializer<EventKind> {
    /**
     * The descriptor comes from EventKind's companion serializer, not from either delegate, so
     * anything inspecting this descriptor sees that shape.
     */
    override val descriptor: SerialDescriptor = EventKind.Companion.serializer().descriptor

    override fun serialize(
        encoder: Encoder,
        value: EventKind
    ) {
        // A value that is neither EventFilter nor GarleMex matches no branch, and nothing is
        // encoded for it.
        when (value) {
            is EventFilter -> {
                encoder.encodeSerializableValue(DataOnlyDeviceParametersSerializer, value)
            }
            is GarleMex -> encoder.encodeSerializableValue(FullDeviceParametersSerializer, value)
        }
    }

    override fun deserialize(decoder: Decoder): EventKind {
        error("Deserializer is not implemented.")
    }
}
