/*
 * Converts an EventWrapperD0 to and from an object with one key, "share_code", whose value
 * ShareCodeParametersSerializer handles in both directions. serialize opens a structure, writes
 * the payload as element 0 and closes it. deserialize reads element indexes until the decoder
 * returns -1 and records share_code as bit 1 in flags. After endStructure it checks that bit. The
 * descriptor, both methods and childSerializers must agree that index 0 is share_code with that
 * child serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AddShareCodeRequestSerializer : GeneratedSerializer<EventWrapperD0> {
    /**
     * The key "share_code" carries the request's payload, an EventPayload, so the JSON key and the
     * property name differ. The element is required and sits at index 0.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.AddShareCodeRequest", this, 1).apply { addElement("share_code", false) }

    override fun serialize(encoder: Encoder, value: EventWrapperD0) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        composite.encodeSerializableElement(descriptor, 0, ShareCodeParametersSerializer, value.payload)

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventWrapperD0 {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var shareCode: EventPayload? = null
        var flags = 0
        var complete = true
        // Any index other than 0 or the end marker -1 throws UnknownFieldException, so the loop
        // ends normally only on -1.
        while (complete) { when (val index = composite.decodeElementIndex(descriptor)) {
            -1 -> complete = false
            0 -> { shareCode = composite.decodeSerializableElement(descriptor, 0, ShareCodeParametersSerializer, shareCode); flags = flags or 1 }
            else -> throw UnknownFieldException(index)
        } }
        composite.endStructure(descriptor)
        // "share_code" is required
        if ((flags and 1) != 1) throwMissingFieldException(flags, 1, descriptor)
        // The non-null assertion holds because the bit 1 check above throws when share_code never
        // arrived.
        return EventWrapperD0(shareCode!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(ShareCodeParametersSerializer)
}
