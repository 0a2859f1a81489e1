/*
 * Converts LoginResponse to and from a structure with one required key, "session", whose value is
 * handled by LoginResponseSessionSerializer. serialize opens the structure, writes element 0 and
 * closes it. deserialize reads indices until DECODE_DONE and keeps the last decoded session. It
 * records in bit 0x1 of a mask whether the session arrived, then calls the constructor with the
 * mask and the value.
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
import net.dalnora.data.net.response.LoginResponse

@OptIn(InternalSerializationApi::class)
object LoginResponseSerializer : GeneratedSerializer<LoginResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.LoginResponse", this, 1).also {
        it.addElement("session", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: LoginResponse) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, LoginResponseSessionSerializer, value.session)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LoginResponse {
        val dec = decoder.beginStructure(descriptor)
        // bit mask of the elements that were read
        var seen1 = 0
        var local0: LoginResponse.Session? = null
        loop@ while (true) {
            // Any index other than 0 ends decoding with UnknownFieldException, so the descriptor's
            // single element is the only accepted field.
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    local0 = dec.decodeSerializableElement(descriptor, 0, LoginResponseSessionSerializer, local0)
                    seen1 = seen1 or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        dec.endStructure(descriptor)
        // With {"session": ...} this passes seen1 = 1; with {} it passes seen1 = 0 and a null
        // session.
        return LoginResponse(seen1, local0)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(LoginResponseSessionSerializer)
    }
}
