/*
 * Converts GetShareCodeInfoResponse, which holds two required nested objects and two optional
 * nullable ones, each delegated to its own ShareCodeInfo serializer. serialize always writes
 * "share_code" and "user". It writes "dalnora" and "device" only when they are non-null or when
 * the format encodes defaults. deserialize reads the four keys in any order, sets bits 1, 2, 4 and
 * 8 for them, and passes the mask with all four values to the constructor. The descriptor, both
 * methods and childSerializers all share the element indexes 0 to 3.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import net.dalnora.data.net.response.GetShareCodeInfoResponse

@InternalSerializationApi
object GetShareCodeInfoResponseSerializer : GeneratedSerializer<GetShareCodeInfoResponse> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "net.dalnora.data.net.response.GetShareCodeInfoResponse", this, 4).apply {
                addElement("share_code", false)
                addElement("user", false)
                // The last two elements are optional, so a response without "dalnora" or "device"
                // still decodes.
                addElement("dalnora", true)
                addElement("device", true)
                }

    public override fun serialize(encoder: Encoder, value: GetShareCodeInfoResponse): Unit {
        val output = encoder.beginStructure(descriptor)
        // Required elements go out through encodeSerializableElement and never check for defaults.
        output.encodeSerializableElement(descriptor, 0, ShareCodeInfoShareCodeSerializer,
                value.shareCode)
        output.encodeSerializableElement(descriptor, 1, ShareCodeInfoUserSerializer, value.user)
        // If dalnora is null and defaults are off, the key is left out; if defaults are on, it is
        // written as null.
        if(output.shouldEncodeElementDefault(descriptor, 2) || value.dalnora != null)
                output.encodeNullableSerializableElement(descriptor, 2,
                        ShareCodeInfoDalnoraSerializer, value.dalnora)
        if(output.shouldEncodeElementDefault(descriptor, 3) || value.device != null)
                output.encodeNullableSerializableElement(descriptor, 3,
                        ShareCodeInfoDeviceSerializer, value.device)
        output.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): GetShareCodeInfoResponse {
        var bitMask0 = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // All four locals start as null, and a missing optional key keeps its null and leaves its
        // bit clear.
        var shareCode: GetShareCodeInfoResponse.ShareCodeInfoShareCode? = null
        var user: GetShareCodeInfoResponse.ShareCodeInfoUser? = null
        var dalnora: GetShareCodeInfoResponse.ShareCodeInfoDalnora? = null
        var device: GetShareCodeInfoResponse.ShareCodeInfoDevice? = null
        loop@ while(true) {
            when(val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    shareCode = input.decodeSerializableElement(descriptor, 0,
                        ShareCodeInfoShareCodeSerializer, shareCode)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    user = input.decodeSerializableElement(descriptor, 1, ShareCodeInfoUserSerializer,
                            user)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    // The nullable call lets the input carry an explicit null for "dalnora".
                    dalnora = input.decodeNullableSerializableElement(descriptor, 2,
                        ShareCodeInfoDalnoraSerializer, dalnora)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    device = input.decodeNullableSerializableElement(descriptor, 3,
                        ShareCodeInfoDeviceSerializer, device)
                    bitMask0 = bitMask0 or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // For example, if only "share_code" and "user" are present the mask is 3, and if all four
        // are present it is 15.
        return GetShareCodeInfoResponse(bitMask0, shareCode, user, dalnora, device)
    }

    /**
     * The nullable wrappers at indexes 2 and 3 mirror the optional nullable elements.
     */
    public override fun childSerializers(): Array<KSerializer<out Any?>> = arrayOf(
            ShareCodeInfoShareCodeSerializer, ShareCodeInfoUserSerializer,
            ShareCodeInfoDalnoraSerializer.nullable,
            ShareCodeInfoDeviceSerializer.nullable)
}
