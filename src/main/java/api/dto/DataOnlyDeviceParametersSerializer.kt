/*
 * Converts an EventFilter to and from a structure with one optional element, "data", a nullable
 * NetDeviceData handled by NetDeviceDataSerializer. serialize omits the key when criteria is null,
 * unless the format asks for defaults. deserialize reads the key if present, sets bit 1 in seen,
 * and passes the mask and the value to EventFilter(seen, criteria). An empty structure therefore
 * decodes with seen 0 and criteria null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import app.net.model.NetDeviceData
import app.net.model.NetDeviceDataSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DataOnlyDeviceParametersSerializer : GeneratedSerializer<EventFilter> {
    override fun serialize(encoder: Encoder, value: EventFilter) {
        val output = encoder.beginStructure(descriptor)
        // Leaving out a null criteria agrees with the descriptor, which marks index 0 optional.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.criteria != null) {
            output.encodeNullableSerializableElement(descriptor, 0, NetDeviceDataSerializer, value.criteria)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventFilter {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var index = 0
        // criteria is passed back as the previous-value argument when decoding; it is null unless
        // the key appears more than once.
        var criteria: NetDeviceData? = null
        while (input.decodeElementIndex(descriptor).also { index = it } != -1) {
            when (index) {
                0 -> {
                    criteria = input.decodeNullableSerializableElement(descriptor, index, NetDeviceDataSerializer, criteria)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return EventFilter(seen, criteria)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.UpdateDeviceRequest.DataOnlyDeviceParameters", this, 1).apply {
        addElement("data", true)
    }

    /**
     * Wrapped in nullable because the element may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            NetDeviceDataSerializer.nullable
    )
}
