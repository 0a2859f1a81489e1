/*
 * Converts AuthenticatedRequest to and from a structure of three required elements: auth, device
 * and lang. On output, auth goes through AuthSerializer, the identity property is written under
 * device with NewDeviceSerializer, and lang is written as a string. On input, each element is read
 * with the same serializer into a local slot and marked in a three-bit mask. The request is built
 * only when all three bits are set. The object is internal, so it is visible only inside its
 * module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import app.device.NewDevice
import app.device.NewDeviceSerializer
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object LoginRequestSerializer : GeneratedSerializer<AuthenticatedRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.LoginRequest", this, 3).apply {
            addElement("auth", false)
            addElement("device", false)
            addElement("lang", false)
        }

    override fun serialize(encoder: Encoder, value: AuthenticatedRequest) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // auth goes through AuthSerializer, which writes the fields of the concrete variant. Both
        // properties may hold null, which is written as null.
        output.encodeNullableSerializableElement(desc, 0, AuthSerializer, value.auth)
        // The property is named identity but the element is named device; the descriptor name is
        // what appears in the output.
        output.encodeNullableSerializableElement(desc, 1, NewDeviceSerializer, value.identity)
        output.encodeStringElement(desc, 2, value.lang)
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): AuthenticatedRequest {
        val desc = descriptor
        var index: Int
        var seenMask = 0
        var auth: EventWithSerializer? = null
        var device: NewDevice? = null
        var lang: String? = null
        val dec = decoder.beginStructure(desc)
        loop@ while (true) {
            index = dec.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Element 0 is decoded with AuthSerializer, the same object used for output
                    // and listed first in childSerializers.
                    auth = dec.decodeSerializableElement(desc, 0, AuthSerializer, auth); seenMask = seenMask or (1 shl 0)
                }
                1 -> {
                    device = dec.decodeSerializableElement(desc, 1, NewDeviceSerializer, device); seenMask = seenMask or (1 shl 1)
                }
                2 -> {
                    lang = dec.decodeStringElement(desc, 2); seenMask = seenMask or (1 shl 2)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(desc)
        // all three elements are required
        if ((seenMask and 7) != 7) throwMissingFieldException(seenMask, 7, desc)
        // Example: input without lang gives seenMask 3, and 3 and 7 is 3, so the check above
        // throws. With all three elements present, the !! operators receive values set in the
        // loop.
        return AuthenticatedRequest(auth!!, device!!, lang!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        AuthSerializer,
        NewDeviceSerializer,
        String.serializer()
    )
}
