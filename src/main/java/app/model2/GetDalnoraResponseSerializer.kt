/*
 * Maps GetDalnoraResponse to a structure with one required key, "dalnora". The value is typed
 * DeviceInfoDto, and NetDalnoraSerializer from app.model3 converts it in both directions. This
 * object therefore only opens and closes the outer structure and tracks whether the key was seen.
 * serialize and deserialize both use index 0 for the key, matching the descriptor and
 * childSerializers.
 */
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
import net.dalnora.data.net.response.GetDalnoraResponse

/**
 * The response wraps one required element, and NetDalnoraSerializer handles everything inside it.
 */
@InternalSerializationApi
object GetDalnoraResponseSerializer : GeneratedSerializer<GetDalnoraResponse> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "net.dalnora.data.net.response.GetDalnoraResponse", this, 1).apply {
                addElement("dalnora", false)
                }

    public override fun serialize(encoder: Encoder, value: GetDalnoraResponse): Unit {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, NetDalnoraSerializer, value.dalnora)
        output.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): GetDalnoraResponse {
        var bitMask0 = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // The decoded value is held as DeviceInfoDto, the type that NetDalnoraSerializer produces.
        var dalnora: DeviceInfoDto? = null
        loop@ while(true) {
            when(val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // NetDalnoraSerializer is given the earlier value as previousValue, which
                    // matters only when the key appears twice.
                    dalnora = input.decodeSerializableElement(descriptor, 0, NetDalnoraSerializer,
                            dalnora)
                    bitMask0 = bitMask0 or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // A mask of 0 means the key was missing, and dalnora is then passed as null.
        return GetDalnoraResponse(bitMask0, dalnora)
    }

    /**
     * This must list the same serializer that is used at index 0.
     */
    public override fun childSerializers(): Array<KSerializer<out Any?>> =
            arrayOf(NetDalnoraSerializer)
}
