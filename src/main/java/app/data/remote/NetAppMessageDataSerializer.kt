// The plugin's internal descriptor and primitive serializers are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.remote

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Net App Message Data
 */
@OptIn(InternalSerializationApi::class)
object NetAppMessageDataSerializer : GeneratedSerializer<TimeRange> {
    /**
     * All three elements are optional, so a missing key is not a decoding error. The element order
     * fixes the indices 0, 1 and 2 that serialize, deserialize and childSerializers rely on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.userstate.NetAppMessageData", this, 3).also {
            it.addElement("clicked_at", isOptional = true)
            it.addElement("dismissed_at", isOptional = true)
            it.addElement("remind_at", isOptional = true)
        }

    /**
     * Writes startMillis as clicked_at, endMillis as dismissed_at and windowMillis as remind_at,
     * each as a nullable Long.
     */
    override fun serialize(encoder: Encoder, value: TimeRange) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        var shouldEncode: Boolean

        // A null value is written only when the encoder asks for defaults. For example, with an
        // encoder that omits defaults and startMillis set to null, clicked_at is left out entirely
        // rather than written as null.
        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
        if (shouldEncode || value.startMillis != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.startMillis)

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 1)
        if (shouldEncode || value.endMillis != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.endMillis)

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 2)
        if (shouldEncode || value.windowMillis != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.windowMillis)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Keys are read in whatever order the decoder yields them, and each index seen sets its bit in
     * bitMask. A payload holding only remind_at ends with bitMask 0x4, and the other two values
     * stay null.
     */
    override fun deserialize(decoder: Decoder): TimeRange {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask = 0x0000
        var clickedAt: Long?
        var dismissedAt: Long?
        var remindAt: Long?
        clickedAt = null
        dismissedAt = null
        remindAt = null

        decoder@ while (true) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@decoder
                0 -> {
                    clickedAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, LongSerializer, clickedAt)
                    bitMask = bitMask or (1 shl 0)
                }
                1 -> {
                    dismissedAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, LongSerializer, dismissedAt)
                    bitMask = bitMask or (1 shl 1)
                }
                2 -> {
                    remindAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, LongSerializer, remindAt)
                    bitMask = bitMask or (1 shl 2)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed only after DECODE_DONE. An index other than 0, 1 or 2 has
        // already thrown UnknownFieldException inside the loop.
        compositeDecoder.endStructure(descriptor)
        // No required-field check happens because every element is optional. The mask is passed to
        // TimeRange ahead of the three values, in descriptor order.
        return TimeRange(bitMask, clickedAt, dismissedAt, remindAt)
    }

    /**
     * Each serializer is a nullable Long, in descriptor order, matching the nullable encode and
     * decode calls above.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(LongSerializer.nullable, LongSerializer.nullable, LongSerializer.nullable)
    }
}
