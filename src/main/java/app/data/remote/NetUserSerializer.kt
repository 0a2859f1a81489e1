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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Parses user information
 */
@OptIn(InternalSerializationApi::class)
object NetUserSerializer : GeneratedSerializer<SyncCursor> {
    /**
     * Four required elements whose order sets indices 0 to 3 for every method below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.userstate.NetUser", this, 4).also {
            it.addElement("id", isOptional = false)
            it.addElement("first_name", isOptional = false)
            it.addElement("show_nps", isOptional = false)
            it.addElement("internal", isOptional = false)
        }

    /**
     * Writes all four values without a default check: offset as id, cursor as first_name, pageSize
     * as show_nps and total as internal.
     */
    override fun serialize(encoder: Encoder, value: SyncCursor) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeLongElement(descriptor, 0, value.offset)
        compositeEncoder.encodeStringElement(descriptor, 1, value.cursor)
        compositeEncoder.encodeIntElement(descriptor, 2, value.pageSize)
        compositeEncoder.encodeIntElement(descriptor, 3, value.total)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Reads the four elements in any order and marks each index in bitMask. It throws unless all
     * four were seen, then builds the result.
     */
    override fun deserialize(decoder: Decoder): SyncCursor {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask = 0x0000
        var id: Long
        var firstName: String
        var showNps: Int
        var internal: Int
        // These starting values are placeholders only, because a missing element fails the mask
        // check before construction.
        id = 0L
        firstName = ""
        showNps = 0
        internal = 0

        decoder@ while (true) {
            // DECODE_DONE ends the loop, and any index above 3 throws UnknownFieldException.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@decoder
                0 -> {
                    id = compositeDecoder.decodeLongElement(descriptor, 0)
                    bitMask = bitMask or (1 shl 0)
                }
                1 -> {
                    firstName = compositeDecoder.decodeStringElement(descriptor, 1)
                    bitMask = bitMask or (1 shl 1)
                }
                2 -> {
                    showNps = compositeDecoder.decodeIntElement(descriptor, 2)
                    bitMask = bitMask or (1 shl 2)
                }
                3 -> {
                    internal = compositeDecoder.decodeIntElement(descriptor, 3)
                    bitMask = bitMask or (1 shl 3)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: a payload without internal ends with bitMask 0x7, and since 0x7 and 0xF gives
        // 0x7, the check below throws.
        compositeDecoder.endStructure(descriptor)
        // All elements are required
        if ((bitMask and 0xF) != 0xF) throwMissingFieldException(bitMask, 0xF, descriptor)
        // SyncCursor receives the mask first, then id, firstName, showNps and internal in
        // descriptor order.
        return SyncCursor(bitMask, id, firstName, showNps, internal)
    }

    /**
     * One Long, one String and two Ints, matching descriptor indices 0 to 3.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(LongSerializer, StringSerializer, IntSerializer, IntSerializer)
    }
}
