/*
 * Converts GetPlatformAuthTokenResponse to and from a structure that holds one required string
 * under "auth_token". serialize writes the token with encodeStringElement. deserialize reads
 * elements until DECODE_DONE and rejects any index other than 0 with UnknownFieldException. It
 * then passes the token with a one-bit presence mask to the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import net.dalnora.data.net.response.GetPlatformAuthTokenResponse

@InternalSerializationApi
object GetPlatformAuthTokenResponseSerializer :
    GeneratedSerializer<GetPlatformAuthTokenResponse> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.dalnora.data.net.response.GetPlatformAuthTokenResponse", this, 1).apply {
            // false marks the key as required, so there is no default for the token.
            addElement("auth_token", false)
            }

    public override fun serialize(encoder: Encoder, value: GetPlatformAuthTokenResponse): Unit {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.authToken)
        output.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): GetPlatformAuthTokenResponse {
        var bitMask0 = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // The token is null until index 0 is read, and the constructor receives that null if the
        // key is absent.
        var authToken: String? = null
        loop@ while(true) {
            when(val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    authToken = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // A mask of 1 means the token arrived, and 0 means it did not.
        return GetPlatformAuthTokenResponse(bitMask0, authToken)
    }

    /**
     * The single StringSerializer matches index 0.
     */
    public override fun childSerializers(): Array<KSerializer<out Any?>> = arrayOf(StringSerializer)
}
