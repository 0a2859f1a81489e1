// The plugin's descriptor and primitive serializers are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package nz

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Reads and writes RingDevice as an object with one required string, "source";
 * NetPushMessageSerializer uses it for both ring_device and ring_device_stop.
 */
object RingDeviceSerializer : GeneratedSerializer<RingDevice> {
    override val descriptor: SerialDescriptor

    init {
        // 1 is the element count; "source" is index 0 and required.
        val pluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("net.dalnora.data.pushmessage.net.model.NetPushMessage.RingDevice", this, 1)
        pluginGeneratedSerialDescriptor.addElement("source", isOptional = false)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: RingDevice) {
        val serialDesc = descriptor
        val structure = encoder.beginStructure(serialDesc)
        val source = value.source
        // Always written, since source is a non-null String here.
        structure.encodeStringElement(serialDesc, 0, source)
        structure.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): RingDevice {
        val serialDesc = descriptor
        val structure = decoder.beginStructure(serialDesc)
        var source: String? = null
        var reading = true
        // Value 1 is set once source is read, so the mask is 0 or 1; an empty object leaves it at
        // 0.
        var seen = 0
        while (reading) {
            when (val index = structure.decodeElementIndex(serialDesc)) {
                -1 -> reading = false
                0 -> {
                    // A repeated source key overwrites the earlier value.
                    source = structure.decodeStringElement(serialDesc, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closed after -1 so the whole object is consumed before the result is built.
        structure.endStructure(serialDesc)
        // The mask comes first, then the nullable source; for an empty object the constructor gets
        // seen = 0 and source = null.
        return RingDevice(seen, source)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The single entry matches index 0.
        return arrayOf(StringSerializer)
    }
}
