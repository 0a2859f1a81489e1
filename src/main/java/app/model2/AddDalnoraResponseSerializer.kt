@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model2

import app.model3.DeviceInfoDto
import app.model3.NetDalnoraSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import net.dalnora.data.net.response.AddDalnoraResponse

@OptIn(InternalSerializationApi::class)
object AddDalnoraResponseSerializer : GeneratedSerializer<AddDalnoraResponse> {
    /**
     * The element count of 1 must equal the number of addElement calls. Index 0, "dalnora", is
     * required, and its serial name is the JSON key.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.AddDalnoraResponse", this, 1).also {
        it.addElement("dalnora", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: AddDalnoraResponse) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, NetDalnoraSerializer, value.dalnora)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AddDalnoraResponse {
        val dec = decoder.beginStructure(descriptor)
        // bit mask of the elements that were read
        var seen1 = 0
        var local0: DeviceInfoDto? = null
        // Elements may arrive in any order, so read until DECODE_DONE. Any index other than 0
        // throws UnknownFieldException.
        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    // If the key repeats, the earlier value is passed back as the previous value.
                    local0 = dec.decodeSerializableElement(descriptor, 0, NetDalnoraSerializer, local0)
                    seen1 = seen1 or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        dec.endStructure(descriptor)
        // Bit 0x1 of seen1 tells the constructor whether dalnora arrived. If it did not, local0 is
        // still null.
        return AddDalnoraResponse(seen1, local0)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries follow descriptor index order. Index 0 uses the same serializer as serialize and
        // deserialize.
        return arrayOf(NetDalnoraSerializer)
    }
}
