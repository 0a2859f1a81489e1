/*
 * Converts a DeviceUpdateRequest to and from a fifteen-element structure that nests two other
 * serializers: data goes through UpdateTagDataSerializer, and location goes through
 * NetLocationSerializer wrapped as nullable. mac, secret and fp_hashed_account_key are optional
 * nullable strings, omitted when null unless the format encodes defaults; every other element is
 * written on each call, in descriptor order. deserialize gathers elements in whatever order they
 * arrive, records each one in a fifteen-bit mask, and calls the DeviceUpdateRequest constructor
 * with the mask followed by all values. Any change to an element must be made at the same index in
 * the descriptor, serialize, deserialize and childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import app.dalnora.ui.UiHelpers
import app.net.model.NetLocationSerializer
import app.net.model.NetLocation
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
object UpdateTagParametersSerializer : GeneratedSerializer<DeviceUpdateRequest> {
  override val descriptor: SerialDescriptor =
       buildClassSerialDescriptor("net.dalnora.data.net.request.UpdateDalnoraRequest.DalnoraParameters") {
            // The three isOptional strings are the only elements that serialize may skip.
            element("mac", UiHelpers.makeNullableSerializer(String.serializer()).descriptor, isOptional = true)
            element("secret", UiHelpers.makeNullableSerializer(String.serializer()).descriptor, isOptional = true)
            element("fw_version", String.serializer().descriptor)
           element("fp_hashed_account_key", UiHelpers.makeNullableSerializer(String.serializer()).descriptor, isOptional = true)
           // provisioned_state is a Byte, battery_level and ringtone_id are Shorts, ring_led is an
           // Int and elements 8 to 12 are Longs; the encode and decode calls below must use the
           // same types.
           element("provisioned_state", Byte.serializer().descriptor)
           element("battery_level", Short.serializer().descriptor)
           element("ringtone_id", Short.serializer().descriptor)
           element("ring_led", Int.serializer().descriptor)
           element("connected_user_id", Long.serializer().descriptor)
           element("connected_device_id", Long.serializer().descriptor)
           element("ble_connected", Long.serializer().descriptor)
           element("last_seen_at", Long.serializer().descriptor)
           element("battery_empty", Long.serializer().descriptor)
           // data reuses UpdateTagDataSerializer's descriptor, so its seven fields appear as a
           // nested object.
           element("data", UpdateTagDataSerializer.descriptor)
           // location's descriptor comes from the nullable wrapper, so a null location can be
           // represented.
           element("location", UiHelpers.makeNullableSerializer(NetLocationSerializer).descriptor)
       }
    override fun serialize(encoder: Encoder, value: DeviceUpdateRequest) {
        encoder.encodeStructure(descriptor) {
            // For example, mac = null with a format that skips defaults writes no mac key, while a
            // non-null mac is always written; secret and the account key follow the same rule.
            if (shouldEncodeElementDefault(descriptor, 0) || value.mac != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.mac)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.secret != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.secret)
            }
            encodeStringElement(descriptor, 2, value.firmwareVersion)
            if (shouldEncodeElementDefault(descriptor, 3) || value.fingerprintHashedAccountKey != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.fingerprintHashedAccountKey)
            }
            encodeByteElement(descriptor, 4, value.provisionedState)
            encodeShortElement(descriptor, 5, value.batteryLevel)
            encodeShortElement(descriptor, 6, value.ringtoneId)
            encodeIntElement(descriptor, 7, value.ringLed)
            encodeLongElement(descriptor, 8, value.connectedUserId)
            encodeLongElement(descriptor, 9, value.connectedDeviceId)
            encodeLongElement(descriptor, 10, value.bleConnected)
            encodeLongElement(descriptor, 11, value.lastSeenAt)
            encodeLongElement(descriptor, 12, value.batteryEmpty)
            // data is written through the nullable call, so a null data is encoded as a null
            // element rather than being skipped.
            encodeNullableSerializableElement(descriptor, 13, UpdateTagDataSerializer, value.data)
            // location is always written, as null when absent, because it is not marked optional.
            encodeNullableSerializableElement(descriptor, 14, NetLocationSerializer, value.location)
        }
    }



    override fun deserialize(decoder: Decoder): DeviceUpdateRequest =
        decoder.decodeStructure(descriptor) {
            var index = 0
            // bit mask of the elements present in the input
            var seen = 0
            var mac: String? = null
            var secret: String? = null
            // firmwareVersion starts as null even though element 2 is a plain String, so a missing
            // fw_version reaches the constructor as null.
            var firmwareVersion: String? = null
            var fingerprintHashedAccountKey: String? = null
            // Numeric locals default to zero of their own type; the mask separates a missing
            // element from a zero that was read.
            var provisionedState: Byte = 0
            var batteryLevel: Short = 0
            var ringtoneId: Short = 0
            var ringLed = 0
            var connectedUserId = 0L
            var connectedDeviceId = 0L
            var bleConnected = 0L
            var lastSeenAt = 0L
            var batteryEmpty = 0L
            var data: DeviceRequest? = null
            var location: NetLocation? = null

            loop@ while (index != DECODE_DONE) {
                when(val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        mac = decodeNullableSerializableElement(descriptor, i, String.serializer(), mac)
                        seen = seen or 0x1
                    }
                    1 -> {
                        secret = decodeNullableSerializableElement(descriptor, i, String.serializer(), secret)
                        seen = seen or 0x2
                    }
                    2 -> {
                        firmwareVersion = decodeStringElement(descriptor, i)
                        seen = seen or 0x4
                    }
                    3 -> {
                        fingerprintHashedAccountKey = decodeNullableSerializableElement(descriptor, i, String.serializer(), fingerprintHashedAccountKey)
                        seen = seen or 0x8
                    }
                    4 -> {
                        provisionedState = decodeByteElement(descriptor, i)
                        seen = seen or 0x10
                    }
                    5 -> {
                        batteryLevel = decodeShortElement(descriptor, i)
                        seen = seen or 0x20
                    }
                    6 -> {
                        ringtoneId = decodeShortElement(descriptor, i)
                        seen = seen or 0x40
                    }
                    7 -> {
                        ringLed = decodeIntElement(descriptor, i)
                        seen = seen or 0x80
                    }
                    8 -> {
                        connectedUserId = decodeLongElement(descriptor, i)
                        seen = seen or 0x100
                    }
                    9 -> {
                        connectedDeviceId = decodeLongElement(descriptor, i)
                        seen = seen or 0x200
                    }
                    10 -> {
                        bleConnected = decodeLongElement(descriptor, i)
                        seen = seen or 0x400
                    }
                    11 -> {
                        lastSeenAt = decodeLongElement(descriptor, i)
                        seen = seen or 0x800
                    }
                    12 -> {
                        batteryEmpty = decodeLongElement(descriptor, i)
                        seen = seen or 0x1000
                    }
                    13 -> {
                        // A repeated data element replaces the earlier one, because
                        // UpdateTagDataSerializer.deserialize builds a new DeviceRequest each
                        // time.
                        data = decodeSerializableElement(descriptor, i, UpdateTagDataSerializer, data)
                        // data sets bit 13 (0x2000); an input with all fifteen elements gives seen
                        // = 0x7FFF.
                        seen = seen or 0x2000
                    }
                    14 -> {
                        // location is read through the nullable path, so an explicit null in the
                        // input leaves it null.
                        location = decodeNullableSerializableElement(descriptor, i, NetLocationSerializer, location)
                        seen = seen or 0x4000
                    }
                    // DECODE_DONE stops the loop; any index above 14 throws UnknownFieldException.
                    DECODE_DONE -> index = DECODE_DONE
                    else -> throw kotlinx.serialization.UnknownFieldException(i)
                }
            }

            // After the mask, the arguments follow descriptor order 0 to 14; swapping two
            // arguments of the same type would still compile but would misplace values.
            DeviceUpdateRequest(
                seen,
                mac,
                secret,
                firmwareVersion,
                fingerprintHashedAccountKey,
                provisionedState,
                batteryLevel,
                ringtoneId,
                ringLed,
                connectedUserId,
                connectedDeviceId,
                bleConnected,
                lastSeenAt,
                batteryEmpty,
                data,
                location
            )
        }

    /**
     * Entries must line up with descriptor indices; nullable entries are built with
     * UiHelpers.makeNullableSerializer, just as the descriptor's are.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UiHelpers.makeNullableSerializer(String.serializer()),
        UiHelpers.makeNullableSerializer(String.serializer()),
        String.serializer(),
        UiHelpers.makeNullableSerializer(String.serializer()),
        Byte.serializer(),
        Short.serializer(),
        Short.serializer(),
        Int.serializer(),
        Long.serializer(),
        Long.serializer(),
        Long.serializer(),
        Long.serializer(),
        Long.serializer(),
        UpdateTagDataSerializer,
        UiHelpers.makeNullableSerializer(NetLocationSerializer)
    )
}
