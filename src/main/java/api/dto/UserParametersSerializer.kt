/*
 * Converts a RegisterRequest to and from a structure of four required strings (first_name, email,
 * password and confirmed_password) plus an optional nullable lang element. lang is written from
 * the value's inviteCode, and only when inviteCode is non-null or the format encodes defaults.
 * deserialize takes the elements in any order, tracks which ones it read in a five-bit mask, and
 * passes the mask and all five values to the RegisterRequest constructor. NewUserRequestSerializer
 * embeds this structure as its user element, so changes here also alter that outer structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import app.dalnora.ui.UiHelpers
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object UserParametersSerializer : GeneratedSerializer<RegisterRequest> {
   override val descriptor: SerialDescriptor =
       buildClassSerialDescriptor("net.dalnora.data.net.request.NewUserRequest.UserParameters") {
           element("first_name", String.serializer().descriptor)
           element("email", String.serializer().descriptor)
           element("password", String.serializer().descriptor)
           element("confirmed_password", String.serializer().descriptor)
           // isOptional marks lang as the one element that may be absent from the output.
           element("lang", UiHelpers.makeNullableSerializer(String.serializer()).descriptor, isOptional = true)
       }

    override fun serialize(encoder: Encoder, value: RegisterRequest) {
        encoder.encodeStructure(descriptor) {
            // The four strings are written at indices 0 to 3 on every call, in descriptor order.
            encodeStringElement(descriptor, 0, value.firstName)
            encodeStringElement(descriptor, 1, value.email)
            encodeStringElement(descriptor, 2, value.password)
            encodeStringElement(descriptor, 3, value.confirmedPassword)
            // With inviteCode = null and a format that omits defaults, no lang key is produced;
            // with a non-null inviteCode, lang is always written.
            if (shouldEncodeElementDefault(descriptor, 4) || value.inviteCode != null) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.inviteCode)
            }
        }
    }


    override fun deserialize(decoder: Decoder): RegisterRequest =
        decoder.decodeStructure(descriptor) {
            var index = 0
            // bit mask of the elements present in the input
            var seen = 0
            // All locals start null, so each required string that is missing from the input
            // reaches the constructor as null, with its mask bit clear.
            var firstName: String? = null
            var email: String? = null
            var password: String? = null
            var confirmedPassword: String? = null
            var lang: String? = null
            loop@ while (index != DECODE_DONE) {
                when(val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        firstName = decodeStringElement(descriptor, i)
                        seen = seen or 0x1
                    }
                    1 -> {
                        email = decodeStringElement(descriptor, i)
                        seen = seen or 0x2
                    }
                    2 -> {
                        password = decodeStringElement(descriptor, i)
                        seen = seen or 0x4
                    }
                    3 -> {
                        confirmedPassword = decodeStringElement(descriptor, i)
                        seen = seen or 0x8
                    }
                    4 -> {
                        // lang is read through the nullable path, so an explicit null in the input
                        // is accepted.
                        lang = decodeNullableSerializableElement(descriptor, i, String.serializer(), lang)
                        // A complete input yields seen = 0x1F, and one without lang yields 0x0F.
                        seen = seen or 0x10
                    }
                    // Any index other than 0 to 4 or DECODE_DONE throws UnknownFieldException.
                    DECODE_DONE -> index = DECODE_DONE
                    else -> throw kotlinx.serialization.UnknownFieldException(i)
                }
            }

            RegisterRequest(seen, firstName, email, password, confirmedPassword, lang)
        }

    /**
     * Entries follow descriptor indices 0 to 4, with the nullable wrapper at lang's position.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        UiHelpers.makeNullableSerializer(String.serializer()),
    )
}
