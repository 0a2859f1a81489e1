/*
 * Handles ShareCodeInfoDevice as a structure with a single "name" string. Writing emits the name
 * at index 0. Reading loops over element indices until the decoder reports the end of the
 * structure. It then builds the device from the presence mask and the name. No missing-field
 * exception is raised in this file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import net.dalnora.data.net.response.GetShareCodeInfoResponse.ShareCodeInfoDevice

/**
 * Writes ShareCodeInfoDevice as a one-element structure whose only key is "name", taken from its name.
 */
object ShareCodeInfoDeviceSerializer : GeneratedSerializer<ShareCodeInfoDevice> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.GetShareCodeInfoResponse.ShareCodeInfoDevice", this, 1).apply {
            // Declared as not optional, although deserialize itself does not enforce that the key
            // is present.
            addElement("name", false)
        }

    override fun serialize(encoder: Encoder, value: ShareCodeInfoDevice) {
        val encoded = encoder.beginStructure(descriptor)
        encoded.encodeStringElement(descriptor, 0, value.name)
        encoded.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ShareCodeInfoDevice {
        val decoded = decoder.beginStructure(descriptor)
        var name: String? = null
        // Bit 1 records that "name" was read; ShareCodeInfoDevice gets the mask together with a name that stays
        // null if the key never appeared.
        var bitMask0: Int = 0
        loop@ while (true) {
            // Any index other than 0 or DECODE_DONE throws UnknownFieldException carrying that
            // index.
            val i: Int = decoded.decodeElementIndex(descriptor)
            when (i) {
                0 -> {
                    name = decoded.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(i)
            }
        }
        // The structure is closed before the object is built, so the decoder is positioned after
        // it.
        decoded.endStructure(descriptor)
        return ShareCodeInfoDevice(bitMask0, name)
    }

    /**
     * A single entry matching element index 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)
}
