// The plugin's descriptor is internal to kotlinx.serialization.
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

/**
 * Wraps one NetPushMessage under the single key "net.dalnora.api". The dots belong to the key name
 * and do not form a nested path.
 */
object NetPushMessageContainerSerializer : GeneratedSerializer<NetPushMessageContainer> {
    /**
     * Set once in init and shared by serialize, deserialize and childSerializers; index 0 is its
     * only element.
     */
    override val descriptor: SerialDescriptor

    init {
        // The serializer passes itself so the descriptor can take element descriptors from
        // childSerializers(); 1 is the element count and must match the addElement calls.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
            "net.dalnora.data.pushmessage.net.model.NetPushMessageContainer",
            this,
            1
        )
        pluginGeneratedSerialDescriptor.addElement("net.dalnora.api", isOptional = false)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: NetPushMessageContainer) {
        val serialDesc = descriptor
        val structure = encoder.beginStructure(serialDesc)
        // The inner message goes through NetPushMessageSerializer, the same serializer that
        // childSerializers() reports for index 0.
        structure.encodeSerializableElement(serialDesc, 0, NetPushMessageSerializer, value.message)
        structure.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): NetPushMessageContainer {
        val serialDesc = descriptor
        val structure = decoder.beginStructure(serialDesc)
        var netPushMessage: NetPushMessage? = null
        var reading = true
        var seen = 0
        // The loop ends only on -1; any index above 0 throws UnknownFieldException.
        while (reading) {
            when (val index = structure.decodeElementIndex(serialDesc)) {
                -1 -> reading = false
                0 -> {
                    // The earlier result is passed as the previous value, so a repeated key is
                    // decoded again rather than rejected.
                    netPushMessage = structure.decodeSerializableElement(
                        serialDesc, 0,
                        NetPushMessageSerializer, netPushMessage
                    )
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(serialDesc)
        // An input without the key leaves seen at 0, and the constructor then throws the
        // missing-field exception.
        return NetPushMessageContainer(seen, netPushMessage)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One entry per element, in descriptor index order.
        return arrayOf(NetPushMessageSerializer)
    }
}
