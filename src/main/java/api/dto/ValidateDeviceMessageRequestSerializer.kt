/*
 * Wraps an EventHolderI4 as a structure with one required element, "device_message", whose
 * EventCount value is written and read by DeviceMessageParamsSerializer. deserialize loops until
 * the decoder returns -1 and accepts only index 0. It sets bit 1 in seen when that element is read
 * and passes the mask and the value to EventHolderI4(seen, count).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ValidateDeviceMessageRequestSerializer : GeneratedSerializer<EventHolderI4> {
    override fun serialize(encoder: Encoder, value: EventHolderI4) {
        val output = encoder.beginStructure(descriptor)
        // Always written, because the element is not optional.
        output.encodeSerializableElement(descriptor, 0, DeviceMessageParamsSerializer, value.count)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventHolderI4 {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var index = 0
        // Stays null, with seen 0, when the device_message key is absent.
        var count: EventCount? = null
        while (input.decodeElementIndex(descriptor).also { index = it } != -1) {
            when (index) {
                0 -> {
                    count = input.decodeSerializableElement(descriptor, index, DeviceMessageParamsSerializer, count)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Any index other than 0 has already thrown, so seen here is either 0 or 1.
        return EventHolderI4(seen, count)
    }

    /**
     * Passing false marks the device_message key as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.ValidateDeviceMessageRequest", this, 1).apply {
        addElement("device_message", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        DeviceMessageParamsSerializer
    )
}
