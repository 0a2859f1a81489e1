/*
 * Encodes and decodes NetDeviceChildrenOnly as three elements: a required Long id and two optional
 * nested values, a NetDeviceData and a NetLocation, each handled by its own serializer. serialize
 * writes the id and then each nested value only when it is non-null or the format encodes
 * defaults. deserialize gathers elements in input order, records presence bits, insists on the id
 * and passes the three values to the constructor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.remote

import app.net.model.NetDeviceDataSerializer
import app.net.model.NetDeviceData
import app.net.model.NetLocationSerializer
import app.net.model.NetLocation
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

object NetDeviceChildrenOnlySerializer : GeneratedSerializer<NetDeviceChildrenOnly> {
    /**
     * Indices 0, 1 and 2 set here are used by every encode and decode call and by
     * childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "net.dalnora.data.net.response.userstate.NetDeviceChildrenOnly",
            this,
            3
        ).apply {
            addElement("id", false)
            addElement("data", true)
            addElement("location", true)
        }

    override fun serialize(encoder: Encoder, value: NetDeviceChildrenOnly) {
        encoder.encodeStructure(descriptor) {
            var id = value.id
            // data is written at index 1 and location at index 2.
            var encryptedPayload = value.data
            var encryptedLocation = value.location
            encodeLongElement(descriptor, 0, id)
            // When the format does not encode defaults, a null element is skipped rather than
            // written as an explicit null; the decoder then leaves the matching local null.
            if (shouldEncodeElementDefault(
                    descriptor,
                    1
                ) || encryptedPayload != null
            ) encodeNullableSerializableElement(
                descriptor,
                1,
                NetDeviceDataSerializer,
                encryptedPayload
            )
            if (shouldEncodeElementDefault(
                    descriptor,
                    2
                ) || encryptedLocation != null
            ) encodeNullableSerializableElement(
                descriptor,
                2,
                NetLocationSerializer,
                encryptedLocation
            )
        }
    }

    override fun deserialize(decoder: Decoder): NetDeviceChildrenOnly = decoder.decodeStructure(descriptor) {
        var isDone = false
        // Bits: 0x1 is id, 0x2 is data, 0x4 is location; only 0x1 is checked, so data and location
        // may both be absent.
        var seen = 0
        // id starts at 0 but never reaches the constructor unchecked, because a missing id ends
        // decoding at the check below.
        var id = 0L
        var encryptedPayload: NetDeviceData? = null
        var encryptedLocation: NetLocation? = null
        while (!isDone) {
            val index = decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> isDone = true
                0 -> {
                    id = decodeLongElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    // The current value is passed in as the previous value for the nested decode.
                    encryptedPayload = decodeNullableSerializableElement(
                        descriptor,
                        1,
                        NetDeviceDataSerializer,
                        encryptedPayload
                    )
                    seen = seen or 0x2
                }
                2 -> {
                    encryptedLocation = decodeNullableSerializableElement(
                        descriptor,
                        2,
                        NetLocationSerializer,
                        encryptedLocation
                    )
                    seen = seen or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // id is required
        if ((seen and 0x1) != 0x1) {
            // Input that carries only data and location gives seen 0x6, and 0x6 and 0x1 is 0, so
            // this throws and names id as missing.
            throwMissingFieldException(seen, 0x1, descriptor)
        }
        NetDeviceChildrenOnly(
            id,
            encryptedPayload,
            encryptedLocation
        )
    }

    /**
     * The order must match the descriptor: Long at 0, nullable NetDeviceData at 1, nullable
     * NetLocation at 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        NetDeviceDataSerializer.nullable,
        NetLocationSerializer.nullable
    )
}
