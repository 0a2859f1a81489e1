/*
 * Encodes and decodes NetAppMessageChildrenOnly as a two-element structure: a required Long id and
 * an optional TimeRange carried by NetAppMessageDataSerializer. serialize writes the id, then
 * writes data only when it is non-null or the format asks for defaults. deserialize loops over
 * element indices, records each one it sees in a bit mask, and rejects input that lacks the id.
 * The file opts into internal serialization APIs so it can implement GeneratedSerializer directly.
 */
@file:OptIn(InternalSerializationApi::class)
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object NetAppMessageChildrenOnlySerializer :
    GeneratedSerializer<app.data.remote.NetAppMessageChildrenOnly> {
    /**
     * The order of the elements here fixes indices 0 and 1, which serialize, deserialize and
     * childSerializers all use; the boolean marks whether an element may be absent.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "net.dalnora.data.net.response.userstate.NetAppMessageChildrenOnly",
            this,
            2
        ).apply {
            addElement("id", false)
            addElement("data", true)
        }

    override fun serialize(encoder: Encoder, value: app.data.remote.NetAppMessageChildrenOnly) {
        encoder.encodeStructure(descriptor) {
            var id = value.id
            var data = value.data
            encodeLongElement(descriptor, 0, id)
            // With a format that does not encode defaults, a null data is left out of the output
            // entirely rather than written as null.
            if (shouldEncodeElementDefault(descriptor, 1) || data != null) encodeNullableSerializableElement(
                descriptor,
                1,
                NetAppMessageDataSerializer,
                data
            )
        }
    }

    override fun deserialize(decoder: Decoder): app.data.remote.NetAppMessageChildrenOnly =
        decoder.decodeStructure(descriptor) {
            var isDone = false
            // Bit 0x1 marks id and 0x2 marks data; with input that contains only data the mask is
            // 0x2, so the check below fails.
            var seen = 0
            var id = 0L
            var data: TimeRange? = null
            while (!isDone) {
                val index = decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> isDone = true
                    0 -> {
                        id = decodeLongElement(descriptor, 0)
                        seen = seen or 0x1
                    }
                    1 -> {
                        data = decodeNullableSerializableElement(
                            descriptor,
                            1,
                            NetAppMessageDataSerializer,
                            data
                        )
                        seen = seen or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // id is required
            if ((seen and 0x1) != 0x1) {
                throwMissingFieldException(seen, 0x1, descriptor)
            }
            NetAppMessageChildrenOnly(
                id,
                data
            )
        }

    /**
     * Entries must stay in descriptor index order: index 0 is the Long id and index 1 is the
     * nullable data.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        NetAppMessageDataSerializer.nullable
    )
}
