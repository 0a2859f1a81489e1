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
 * Net Face
 */
@OptIn(InternalSerializationApi::class)
object NetFaceSerializer : GeneratedSerializer<NetFace> {
    /**
     * Nine required elements, so indices 0 to 8 are shared by serialize, deserialize and
     * childSerializers. Their order must stay aligned across all three.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.userstate.NetFace", this, 9).also {
            it.addElement("id", isOptional = false)
            it.addElement("default_user_options", isOptional = false)
            it.addElement("default_name", isOptional = false)
            it.addElement("rename_disable", isOptional = false)
            it.addElement("sound_disable", isOptional = false)
            it.addElement("skip_setup", isOptional = false)
            it.addElement("custom_logo", isOptional = false)
            it.addElement("custom_ringtone", isOptional = false)
            it.addElement("selfie_disable", isOptional = false)
        }

    /**
     * Writes all nine values unconditionally in descriptor order: id as a Long, default_name as a
     * String, and the other seven as Ints.
     */
    override fun serialize(encoder: Encoder, value: NetFace) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeLongElement(descriptor, 0, value.id)
        compositeEncoder.encodeIntElement(descriptor, 1, value.defaultUserOptions)
        compositeEncoder.encodeStringElement(descriptor, 2, value.defaultName)
        compositeEncoder.encodeIntElement(descriptor, 3, value.renameDisable)
        compositeEncoder.encodeIntElement(descriptor, 4, value.soundDisable)
        compositeEncoder.encodeIntElement(descriptor, 5, value.skipSetup)
        compositeEncoder.encodeIntElement(descriptor, 6, value.customLogo)
        compositeEncoder.encodeIntElement(descriptor, 7, value.customRingtone)
        compositeEncoder.encodeIntElement(descriptor, 8, value.selfieDisable)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Reads elements in whatever order the decoder reports them. It stores each value in its local
     * and sets the bit for that index in bitMask, so that after the loop the mask shows exactly
     * which keys were present.
     */
    override fun deserialize(decoder: Decoder): NetFace {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask = 0x0000
        var id: Long
        var defaultUserOptions: Int
        var defaultName: String
        var renameDisable: Int
        var soundDisable: Int
        var skipSetup: Int
        var customLogo: Int
        var customRingtone: Int
        var selfieDisable: Int
        // These zero and empty starting values are only placeholders. A payload that lacks any
        // element fails the mask check, so they never reach NetFace.
        id = 0L
        defaultUserOptions = 0
        defaultName = ""
        renameDisable = 0
        soundDisable = 0
        skipSetup = 0
        customLogo = 0
        customRingtone = 0
        selfieDisable = 0

        decoder@ while (true) {
            // DECODE_DONE ends the loop, and any index above 8 throws UnknownFieldException.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@decoder
                0 -> {
                    // Index 0 is the only Long. Index 2 is the only String, and every other index
                    // is read as an Int.
                    id = compositeDecoder.decodeLongElement(descriptor, 0)
                    bitMask = bitMask or (1 shl 0)
                }
                1 -> {
                    defaultUserOptions = compositeDecoder.decodeIntElement(descriptor, 1)
                    bitMask = bitMask or (1 shl 1)
                }
                2 -> {
                    defaultName = compositeDecoder.decodeStringElement(descriptor, 2)
                    bitMask = bitMask or (1 shl 2)
                }
                3 -> {
                    renameDisable = compositeDecoder.decodeIntElement(descriptor, 3)
                    bitMask = bitMask or (1 shl 3)
                }
                4 -> {
                    soundDisable = compositeDecoder.decodeIntElement(descriptor, 4)
                    bitMask = bitMask or (1 shl 4)
                }
                5 -> {
                    skipSetup = compositeDecoder.decodeIntElement(descriptor, 5)
                    bitMask = bitMask or (1 shl 5)
                }
                6 -> {
                    customLogo = compositeDecoder.decodeIntElement(descriptor, 6)
                    bitMask = bitMask or (1 shl 6)
                }
                7 -> {
                    customRingtone = compositeDecoder.decodeIntElement(descriptor, 7)
                    bitMask = bitMask or (1 shl 7)
                }
                8 -> {
                    selfieDisable = compositeDecoder.decodeIntElement(descriptor, 8)
                    // Bit 8 is the highest bit used, which is why the full mask needs nine bits.
                    bitMask = bitMask or (1 shl 8)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: the required mask 0x1FF is 511, bits 0 through 8. A payload without
        // selfie_disable ends with 0xFF, and since 0xFF and 0x1FF gives 0xFF, the check below
        // throws.
        compositeDecoder.endStructure(descriptor)
        // All elements are required
        if ((bitMask and 0x1FF) != 0x1FF) throwMissingFieldException(bitMask, 0x1FF, descriptor)
        // Named arguments tie each local to its property. Unlike the other serializers here, no
        // mask is passed to the constructor.
        return NetFace(
            id = id,
            defaultUserOptions = defaultUserOptions,
            defaultName = defaultName,
            renameDisable = renameDisable,
            soundDisable = soundDisable,
            skipSetup = skipSetup,
            customLogo = customLogo,
            customRingtone = customRingtone,
            selfieDisable = selfieDisable,
        )
    }

    /**
     * One Long, one String and then seven Ints, matching descriptor indices 0 to 8.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(LongSerializer, IntSerializer, StringSerializer, IntSerializer, IntSerializer, IntSerializer, IntSerializer, IntSerializer, IntSerializer)
    }
}
