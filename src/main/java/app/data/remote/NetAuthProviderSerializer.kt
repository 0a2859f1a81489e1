// The plugin's internal descriptor and primitive serializers are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.remote

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Net Auth Provider
 */
@OptIn(InternalSerializationApi::class)
object NetAuthProviderSerializer : GeneratedSerializer<Credentials> {
    /**
     * Four required elements whose order defines the indices 0 to 3 used by serialize, deserialize
     * and childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.userstate.NetAuthProvider", this, 4).also {
            it.addElement("id", isOptional = false)
            it.addElement("user_id", isOptional = false)
            it.addElement("type", isOptional = false)
            it.addElement("email", isOptional = false)
        }

    /**
     * Writes every element without a default check: expiresAt as id, issuedAt as user_id, token as
     * type and secret as email.
     */
    override fun serialize(encoder: Encoder, value: Credentials) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeLongElement(descriptor, 0, value.expiresAt)
        compositeEncoder.encodeLongElement(descriptor, 1, value.issuedAt)
        compositeEncoder.encodeStringElement(descriptor, 2, value.token)
        compositeEncoder.encodeStringElement(descriptor, 3, value.secret)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Collects the four values in any key order and marks each index seen in bitMask. It then
     * rejects the result unless all four were present.
     */
    override fun deserialize(decoder: Decoder): Credentials {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask = 0x0000
        var id: Long
        var userId: Long
        var type: String
        var email: String
        // These starting values never reach Credentials, because a payload missing any element
        // fails the mask check before construction.
        id = 0L
        userId = 0L
        type = ""
        email = ""

        decoder@ while (true) {
            // DECODE_DONE ends the loop, while an index outside 0 to 3 throws
            // UnknownFieldException.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@decoder
                0 -> {
                    id = compositeDecoder.decodeLongElement(descriptor, 0)
                    bitMask = bitMask or (1 shl 0)
                }
                1 -> {
                    userId = compositeDecoder.decodeLongElement(descriptor, 1)
                    bitMask = bitMask or (1 shl 1)
                }
                2 -> {
                    type = compositeDecoder.decodeStringElement(descriptor, 2)
                    bitMask = bitMask or (1 shl 2)
                }
                3 -> {
                    email = compositeDecoder.decodeStringElement(descriptor, 3)
                    bitMask = bitMask or (1 shl 3)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: a payload without email ends with bitMask 0x7. Since 0x7 and 0xF gives 0x7, not
        // 0xF, the check below throws with the seen and required masks.
        compositeDecoder.endStructure(descriptor)
        // All elements are required
        if ((bitMask and 0xF) != 0xF) throwMissingFieldException(bitMask, 0xF, descriptor)
        // Credentials receives the mask first, then id, userId, type and email in descriptor
        // order.
        return Credentials(bitMask, id, userId, type, email)
    }

    /**
     * Two Long serializers and then two String serializers, in the same order as the descriptor
     * elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(LongSerializer, LongSerializer, StringSerializer, StringSerializer)
    }
}
