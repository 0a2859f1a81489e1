/*
 * Converts LoginResponse.Session to and from four required elements: a string token and three
 * longs for user, device and provider ids. serialize writes them in index order. deserialize
 * accepts them in any order and records each in its own mask bit: 1, 2, 4 and 8. Because the ids
 * are primitive longs, their locals start at 0, and the mask is the only record of whether each
 * one was read.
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import net.dalnora.data.net.response.LoginResponse
import kotlinx.serialization.internal.StringSerializer

@InternalSerializationApi
object LoginResponseSessionSerializer : GeneratedSerializer<LoginResponse.Session> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.dalnora.data.net.response.LoginResponse.Session", this, 4).apply {
            // All four keys are required, and this order sets indexes 0 to 3 for the branches and
            // for childSerializers.
            addElement("token", false)
            addElement("user_id", false)
            addElement("device_id", false)
            addElement("provider_id", false)
            }

    public override fun serialize(encoder: Encoder, value: LoginResponse.Session): Unit {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.token)
        // The ids are written with encodeLongElement, so they have no null case.
        output.encodeLongElement(descriptor, 1, value.userId)
        output.encodeLongElement(descriptor, 2, value.deviceId)
        output.encodeLongElement(descriptor, 3, value.providerId)
        output.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): LoginResponse.Session {
        var bitMask0 = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var token: String? = null
        // The ids start at 0 and keep that value when their key is missing.
        var userId = 0L
        var deviceId = 0L
        var providerId = 0L
        loop@ while(true) {
            when(val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    token = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    userId = input.decodeLongElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    deviceId = input.decodeLongElement(descriptor, 2)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    providerId = input.decodeLongElement(descriptor, 3)
                    bitMask0 = bitMask0 or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // A session with token, user_id and device_id but no provider_id yields mask 7 and
        // providerId 0.
        return LoginResponse.Session(bitMask0, token, userId, deviceId, providerId)
    }

    /**
     * Entry order must match the descriptor: the string first, then three longs.
     */
    public override fun childSerializers(): Array<KSerializer<out Any?>> = arrayOf(StringSerializer,
            LongSerializer, LongSerializer, LongSerializer)
}
