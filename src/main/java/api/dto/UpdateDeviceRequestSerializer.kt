/*
 * Wraps an EventTimer as a structure with one required element, "device", whose EventKind value is
 * written and read by DeviceEventSerializer. deserialize loops until the decoder returns -1 and
 * accepts only index 0. It sets bit 1 in seen when that element is read and passes the mask and
 * the value to EventTimer(seen, primary).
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

object UpdateDeviceRequestSerializer : GeneratedSerializer<EventTimer> {
    override fun serialize(encoder: Encoder, value: EventTimer) {
        val output = encoder.beginStructure(descriptor)
        // Always written, because the element is not optional.
        output.encodeSerializableElement(descriptor, 0, DeviceEventSerializer, value.kind)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventTimer {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var index = 0
        // Stays null, with seen 0, when the device key is absent.
        var primary: EventKind? = null
        while (input.decodeElementIndex(descriptor).also { index = it } != -1) {
            when (index) {
                0 -> {
                    primary = input.decodeSerializableElement(descriptor, index, DeviceEventSerializer, primary)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Any index other than 0 has already thrown, so seen here is either 0 or 1.
        return EventTimer(seen, primary)
    }

    /**
     * Passing false marks the device key as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.UpdateDeviceRequest", this, 1).apply {
        addElement("device", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        DeviceEventSerializer
    )
}
