@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.net.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer of NetDeviceData: one required element, name, at index 0.
 */
object NetDeviceDataSerializer : GeneratedSerializer<NetDeviceData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.common.NetDeviceData", this, 1).apply {
            addElement("name", false)
        }

    override fun serialize(encoder: Encoder, value: NetDeviceData) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.name)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): NetDeviceData {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var name: String? = null
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    name = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // name is required; a body without it fails here rather than at the !! below.
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        return NetDeviceData(name!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())
}
