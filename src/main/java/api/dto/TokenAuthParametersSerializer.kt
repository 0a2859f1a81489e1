/*
 * Converts TokenAuthRequest to and from a structure with one required String element, token.
 * serialize writes value.token at index 0. deserialize reads it if present, records 0x1 in seen,
 * and passes seen and the possibly null string to TokenAuthRequest's secondary constructor. That
 * constructor throws a missing-field error naming token when seen lacks the bit. The error reads
 * this object's descriptor, so the element name here is the one the message reports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object TokenAuthParametersSerializer : GeneratedSerializer<TokenAuthRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "net.dalnora.data.net.request.LoginRequest.TokenAuthParameters",
        generatedSerializer = this,
        elementsCount = 1
    ).apply {
        addElement(
            name = "token",
            isOptional = false
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: TokenAuthRequest
    ) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(
            descriptor = descriptor,
            index = 0,
            value = value.token
        )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TokenAuthRequest {
        var seen = 0

        // Null only while token has not been read. Once seen holds 0x1, this holds the String
        // returned by decodeStringElement.
        var result: String? = null

        // Start reading from stream
        val composite = decoder.beginStructure(descriptor)

        loop@ while (true) {
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    result = composite.decodeStringElement(
                        descriptor = descriptor,
                        index = 0
                    )
                    seen = 0x00000001
                }
                // Unknown field, throw exception
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        composite.endStructure(descriptor)

        return TokenAuthRequest(
            seen = seen,
            token = result
        )
    }

    /**
     * Element descriptor for token. It uses the non-null String serializer because the element is
     * required.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )
}
