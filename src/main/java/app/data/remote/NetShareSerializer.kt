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
 * Net Share
 */
@OptIn(InternalSerializationApi::class)
object NetShareSerializer : GeneratedSerializer<DeviceStats> {
    /**
     * Seven elements, of which indices 3 and 4 are optional and the rest are required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.userstate.NetShare", this, 7).also {
            it.addElement("id", isOptional = false)
            it.addElement("user_id", isOptional = false)
            it.addElement("invitee_id", isOptional = false)
            it.addElement("dalnora_id", isOptional = true)
            it.addElement("device_id", isOptional = true)
            it.addElement("type", isOptional = false)
            it.addElement("status", isOptional = false)
        }

    /**
     * Writes firstSeen, lastSeen and totalCount as elements 0 to 2, errorCount and retryCount as
     * elements 3 and 4, and name and model as the two String elements 5 and 6.
     */
    override fun serialize(encoder: Encoder, value: DeviceStats) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeLongElement(descriptor, 0, value.firstSeen)
        compositeEncoder.encodeLongElement(descriptor, 1, value.lastSeen)
        compositeEncoder.encodeLongElement(descriptor, 2, value.totalCount)
        // Element 3 is written only if the encoder asks for defaults or errorCount is non-zero. A
        // zero is omitted, matching the 0L that an absent key decodes to.
        val shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 3)
        if (shouldEncode || value.errorCount != 0L) compositeEncoder.encodeLongElement(descriptor, 3, value.errorCount)

        // Element 4 follows the same rule with retryCount: it is skipped when the value is zero,
        // unless the encoder asks for defaults.
        val shouldEncode1 = compositeEncoder.shouldEncodeElementDefault(descriptor, 4)
        if (shouldEncode1 || value.retryCount != 0L) compositeEncoder.encodeLongElement(descriptor, 4, value.retryCount)
        compositeEncoder.encodeStringElement(descriptor, 5, value.name)
        compositeEncoder.encodeStringElement(descriptor, 6, value.model)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Gathers the seven values in any key order, recording each index seen in bitMask. It then
     * checks only the required bits, so elements 3 and 4 may be missing.
     */
    override fun deserialize(decoder: Decoder): DeviceStats {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask = 0x0000
        var id: Long
        var userId: Long
        var inviteeId: Long
        var dalnoraId: Long
        var deviceId: Long
        var type: String
        var status: String
        // For elements 3 and 4 these zeros are the real result when the key is absent. For the
        // required elements they are placeholders that the mask check keeps from being used.
        id = 0L
        userId = 0L
        inviteeId = 0L
        dalnoraId = 0L
        deviceId = 0L
        type = ""
        status = ""

        decoder@ while (true) {
            // DECODE_DONE ends the loop, and any index above 6 throws UnknownFieldException.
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
                    inviteeId = compositeDecoder.decodeLongElement(descriptor, 2)
                    bitMask = bitMask or (1 shl 2)
                }
                3 -> {
                    dalnoraId = compositeDecoder.decodeLongElement(descriptor, 3)
                    bitMask = bitMask or (1 shl 3)
                }
                4 -> {
                    deviceId = compositeDecoder.decodeLongElement(descriptor, 4)
                    bitMask = bitMask or (1 shl 4)
                }
                5 -> {
                    type = compositeDecoder.decodeStringElement(descriptor, 5)
                    bitMask = bitMask or (1 shl 5)
                }
                6 -> {
                    status = compositeDecoder.decodeStringElement(descriptor, 6)
                    bitMask = bitMask or (1 shl 6)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: the required mask 0x67 covers bits 0, 1, 2, 5 and 6. A payload without
        // device_id ends with 0x6F, and 0x6F and 0x67 gives 0x67, so it passes. A payload without
        // status ends with 0x3F, which gives 0x27 and throws.
        compositeDecoder.endStructure(descriptor)
        // Every element except dalnora_id and device_id is required
        if ((bitMask and 0x67) != 0x67) throwMissingFieldException(bitMask, 0x67, descriptor)
        // The mask goes to DeviceStats first, followed by the seven values in descriptor order.
        return DeviceStats(bitMask, id, userId, inviteeId, dalnoraId, deviceId, type, status)
    }

    /**
     * Five Long serializers and then two String serializers, matching indices 0 to 6.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(LongSerializer, LongSerializer, LongSerializer, LongSerializer, LongSerializer, StringSerializer, StringSerializer)
    }
}
