/*
 * Converts ShareCodeInfoUser to and from a structure with one required string key, "first_name".
 * serialize writes that string as element 0. deserialize reads elements until DECODE_DONE, stores
 * the string and marks bit 0x1 of a mask, then gives both to the constructor. When the key is
 * absent, the constructor receives a null name and a zero mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model2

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
import net.dalnora.data.net.response.GetShareCodeInfoResponse.ShareCodeInfoUser

@OptIn(InternalSerializationApi::class)
object ShareCodeInfoUserSerializer : GeneratedSerializer<ShareCodeInfoUser> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.GetShareCodeInfoResponse.ShareCodeInfoUser", this, 1).also {
        it.addElement("first_name", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: ShareCodeInfoUser) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.firstName)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ShareCodeInfoUser {
        val dec = decoder.beginStructure(descriptor)
        // bit mask of the elements that were read
        var seen1 = 0
        var local0: String? = null
        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    // A repeated first_name key overwrites the earlier string, so the last
                    // occurrence wins.
                    local0 = dec.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Closing the structure here, after the loop, lets the decoder finish the object before
        // the value is built.
        dec.endStructure(descriptor)
        return ShareCodeInfoUser(seen1, local0)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Holds the String serializer for element 0, matching the primitive string calls used in
        // both methods.
        return arrayOf(String.serializer())
    }
}
