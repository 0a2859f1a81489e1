/*
 * Converts TrackerRecord to and from a sixteen-element structure that embeds TrackerData under
 * data and an optional NetLocation under location. Five elements are nullable and marked optional:
 * id, serial_number, fp_hashed_account_key, location and created_at. serialize skips each of them
 * when it is null unless the format asks for defaults, and deserialize leaves them null when they
 * are absent. The other eleven elements carry primitive or string values plus the nested data
 * object, and deserialize rejects input lacking any of them through one bit-mask check. Every
 * element's index must agree across the descriptor, serialize, deserialize and childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import app.net.model.NetLocation
import app.net.model.NetLocationSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("DuplicatedCode")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TrackerParametersSerializer : GeneratedSerializer<TrackerRecord> {
    /**
     * The names passed to addElement are the wire keys. A second argument of true marks the five
     * elements a decoder may omit.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.request.AddDalnoraRequest.DalnoraParameters", TrackerParametersSerializer, 16).apply {
        addElement("id", true)
        addElement("serial_number", true)
        addElement("mac", false)
        addElement("secret", false)
        addElement("hardware_version", false)
        addElement("fw_version", false)
        addElement("fp_hashed_account_key", true)
        addElement("product_id", false)
        addElement("color_id", false)
        addElement("face_id", false)
        addElement("provisioned_state", false)
        addElement("battery_level", false)
        addElement("ringtone_id", false)
        addElement("data", false)
        addElement("location", true)
        addElement("created_at", true)
    }

    override fun serialize(encoder: Encoder, value: TrackerRecord) {
        val structureDescriptor = TrackerParametersSerializer.descriptor
        val output = encoder.beginStructure(structureDescriptor)
        // shouldEncodeElementDefault is true when the format is set to encode defaults. Otherwise
        // a null id is left out; for example, Json without encodeDefaults writes no id key, while
        // a non-null id is always written.
        if (output.shouldEncodeElementDefault(structureDescriptor, 0) || value.id != null) {
            val id = value.id
            output.encodeNullableSerializableElement(structureDescriptor, 0, Long.serializer(), id)
        }
        if (output.shouldEncodeElementDefault(structureDescriptor, 1) || value.serialNumber != null) {
            val serialNumber = value.serialNumber
            output.encodeNullableSerializableElement(structureDescriptor, 1, String.serializer(),
                serialNumber)
        }
        // The required strings mac, secret, hardware_version and fw_version are written
        // unconditionally and have no null case.
        output.encodeStringElement(structureDescriptor, 2, value.mac)
        output.encodeStringElement(structureDescriptor, 3, value.secret)
        output.encodeStringElement(structureDescriptor, 4, value.hardwareVersion)
        output.encodeStringElement(structureDescriptor, 5, value.fwVersion)
        if (output.shouldEncodeElementDefault(structureDescriptor, 6) || value.fpHashedAccountKey != null) {
            val fpHashedAccountKey = value.fpHashedAccountKey
            output.encodeNullableSerializableElement(structureDescriptor, 6, String.serializer(), fpHashedAccountKey)
        }
        // Numeric widths follow the property types: product_id, battery_level and ringtone_id as
        // Short, provisioned_state as Byte, and color_id and face_id as Int. Changing a property's
        // type means changing both the encode call and the decode call for that index.
        output.encodeShortElement(structureDescriptor, 7, value.productId)
        output.encodeIntElement(structureDescriptor, 8, value.colorId)
        output.encodeIntElement(structureDescriptor, 9, value.faceId)
        output.encodeByteElement(structureDescriptor, 10, value.provisionedState)
        output.encodeShortElement(structureDescriptor, 11, value.batteryLevel)
        output.encodeShortElement(structureDescriptor, 12, value.ringtoneId)
        // data is required and non-null, so it goes through TrackerDataSerializer directly rather
        // than through a nullable wrapper.
        output.encodeSerializableElement(structureDescriptor, 13, TrackerDataSerializer, value.data)
        // location and created_at follow the same rule as id: they are skipped when null unless
        // the format encodes defaults.
        if (output.shouldEncodeElementDefault(structureDescriptor, 14) || value.location != null) {
            val location = value.location
            output.encodeNullableSerializableElement(structureDescriptor, 14, NetLocationSerializer,
                location)
        }
        if (output.shouldEncodeElementDefault(structureDescriptor, 15) || value.createdAt != null) {
            val createdAt = value.createdAt
            output.encodeNullableSerializableElement(structureDescriptor, 15, Long.serializer(), createdAt)
        }

        output.endStructure(structureDescriptor)
    }

    /**
     * Primitive locals start at zero and the others at null only so they are definitely assigned.
     * The mask check below ensures that every required one was replaced from input.
     */
    override fun deserialize(decoder: Decoder): TrackerRecord {
        var provisionedState: Byte = 0
        var batteryLevel: Short = 0
        var ringtoneId: Short = 0
        var faceId = 0
        var colorId = 0

        var productId: Short = 0
        var serialNumber: String? = null

        var mac: String? = null
        var secret: String? = null
        var hardwareVersion: String? = null
        var fwVersion: String? = null
        var fpHashedAccountKey: String? = null
        var id: Long? = null
        var data: TrackerData? = null
        var location: NetLocation? = null
        var createdAt: Long? = null

        // Element n sets bit 1 shl n, from 0x1 for id up to 0x8000 for created_at.
        var seen = 0

        val structureDescriptor = TrackerParametersSerializer.descriptor
        val input = decoder.beginStructure(structureDescriptor)
        var reading = true
        while (reading) {
            when (val elementIndex = input.decodeElementIndex(structureDescriptor)) {
                -1 -> reading = false

                // decodeNullableSerializableElement accepts an explicit null, so a body with id
                // set to null still sets bit 0x1 and leaves id null.
                0 -> {
                    id = input.decodeNullableSerializableElement(structureDescriptor, 0,
                        Long.serializer(), id)
                    seen = seen or 0x1
                }
                1 -> {
                    serialNumber = input.decodeNullableSerializableElement(structureDescriptor, 1,
                        String.serializer(), serialNumber)
                    seen = seen or 0x2
                }

                2 -> {
                    mac = input.decodeStringElement(structureDescriptor, 2)
                    seen = seen or 0x4
                }

                3 -> {
                    secret = input.decodeStringElement(structureDescriptor, 3)
                    seen = seen or 0x8
                }

                4 -> {
                    hardwareVersion = input.decodeStringElement(structureDescriptor, 4)
                    seen = seen or 0x10
                }

                5 -> {
                    fwVersion = input.decodeStringElement(structureDescriptor, 5)
                    seen = seen or 0x20
                }

                6 -> {
                    fpHashedAccountKey = input.decodeNullableSerializableElement(structureDescriptor, 6,
                        String.serializer(), fpHashedAccountKey)
                    seen = seen or 0x40
                }

                7 -> {
                    productId = input.decodeShortElement(structureDescriptor, 7)
                    seen = seen or 0x80
                }

                8 -> {
                    colorId = input.decodeIntElement(structureDescriptor, 8)
                    seen = seen or 0x100
                }

                9 -> {
                    faceId = input.decodeIntElement(structureDescriptor, 9)
                    seen = seen or 0x200
                }

                10 -> {
                    provisionedState = input.decodeByteElement(structureDescriptor, 10)
                    seen = seen or 0x400
                }

                11 -> {
                    batteryLevel = input.decodeShortElement(structureDescriptor, 11)
                    seen = seen or 0x800
                }

                12 -> {
                    ringtoneId = input.decodeShortElement(structureDescriptor, 12)
                    seen = seen or 0x1000
                }

                // The nested object is decoded by TrackerDataSerializer, which throws on its own
                // if any of its seven keys is missing.
                13 -> {
                    data =
                        input.decodeSerializableElement(structureDescriptor, 13, TrackerDataSerializer, data)
                    seen = seen or 0x2000
                }

                // The optional elements set bits 0x1, 0x2, 0x40, 0x4000 and 0x8000 too, but the
                // required mask below ignores those bits.
                14 -> {
                    location = input.decodeNullableSerializableElement(
                        structureDescriptor, 14, NetLocationSerializer, location)
                    seen = seen or 0x4000
                }

                15 -> {
                    createdAt = input.decodeNullableSerializableElement(
                        structureDescriptor, 15, Long.serializer(), createdAt)
                    seen = seen or 0x8000
                }

                else ->
                    throw UnknownFieldException(
                        elementIndex,
                    )
            }
        }
        input.endStructure(structureDescriptor)
        // every element not marked optional must have been read
        if ((seen and 0x3fbc) != 0x3fbc) {
            // 0x3fbc is the sum of the required bits: 0x3c for elements 2 to 5 plus 0x3f80 for
            // elements 7 to 13. For example, without battery_level, seen and 0x3fbc = 0x37bc, so
            // this throws and names the missing element.
            throwMissingFieldException(seen, 0x3fbc, structureDescriptor)
        }
        // Arguments are passed by position in element order, so any change to TrackerRecord's
        // constructor order must be mirrored here. The !! on the required values cannot fail once
        // the mask check has passed.
        return TrackerRecord(
            id,
            serialNumber,
            mac!!,
            secret!!,
            hardwareVersion!!,
            fwVersion!!,
            fpHashedAccountKey,
            productId,
            colorId,
            faceId,
            provisionedState,
            batteryLevel,
            ringtoneId,
            data!!,
            location,
            createdAt,
        )
    }

    /**
     * Nullable wrappers mark the same five optional elements, and the primitive serializers match
     * the widths used in serialize.
     */
    override fun childSerializers() = arrayOf<KSerializer<*>>(
        Long.serializer().nullable,
        String.serializer().nullable,
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        Short.serializer(),
        Int.serializer(),
        Int.serializer(),
        Byte.serializer(),
        Short.serializer(),
        Short.serializer(),
        TrackerDataSerializer,
        NetLocationSerializer.nullable,
        Long.serializer().nullable
    )
}
