// The plugin's descriptor and primitive serializers are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package nz

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Reads and writes the eleven elements of NetPushMessage; for each element, the descriptor index
 * i, the mask bit 1 shl i and the serializer must agree across init, serialize, deserialize and
 * childSerializers.
 */
object NetPushMessageSerializer : GeneratedSerializer<NetPushMessage> {
    override val descriptor: SerialDescriptor

    init {
        // 11 is the element count and must equal the number of addElement calls below, which fix
        // indices 0 to 10 in call order.
        val pluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("net.dalnora.data.pushmessage.net.model.NetPushMessage", this, 11)
        // call is the only required element; serialize always writes it, and mask bit 1 records
        // whether deserialize found it.
        pluginGeneratedSerialDescriptor.addElement("call", isOptional = false)
        // Indices 1 to 10 are optional: the decoder may leave them out, and their mask bits then
        // stay clear.
        pluginGeneratedSerialDescriptor.addElement("message", isOptional = true)
        pluginGeneratedSerialDescriptor.addElement("message_id", isOptional = true)
        pluginGeneratedSerialDescriptor.addElement("user_id", isOptional = true)
        pluginGeneratedSerialDescriptor.addElement("device_id", isOptional = true)
        pluginGeneratedSerialDescriptor.addElement("type", isOptional = true)
        pluginGeneratedSerialDescriptor.addElement("status", isOptional = true)
        pluginGeneratedSerialDescriptor.addElement("ring_device", isOptional = true)
        pluginGeneratedSerialDescriptor.addElement("ring_device_stop", isOptional = true)
        pluginGeneratedSerialDescriptor.addElement("ring_dalnora", isOptional = true)
        pluginGeneratedSerialDescriptor.addElement("ring_dalnora_stop", isOptional = true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: NetPushMessage) {
        val serialDesc = descriptor
        val structure = encoder.beginStructure(serialDesc)
        // Properties are read into locals first; the writes below follow index order 0 to 10, not
        // the order of these reads.
        val call = value.call
        val ringDalnoraStop = value.ringDalnoraStop
        val ringDalnora = value.ringDalnora
        val ringDeviceStop = value.ringDeviceStop
        val ringDevice = value.ringDevice
        val status = value.status
        val type = value.type
        val deviceId = value.deviceId
        val userId = value.userId
        val messageId = value.messageId
        val message = value.message
        // Written without a null check because call is a non-null String.
        structure.encodeStringElement(serialDesc, 0, call)
        // A null optional value counts as the default and is skipped unless the encoder asks for
        // defaults; with Json, encodeDefaults = false drops a null message, and true writes it as
        // null.
        if (structure.shouldEncodeElementDefault(serialDesc, 1) || message != null) {
            structure.encodeNullableSerializableElement(
                serialDesc,
                1,
                StringSerializer,
                message
            )
        }
        // The three ids use a nullable LongSerializer, so a forced null is written as null, never
        // as 0.
        if (structure.shouldEncodeElementDefault(serialDesc, 2) || messageId != null) {
            structure.encodeNullableSerializableElement(
                serialDesc,
                2,
                LongSerializer,
                messageId
            )
        }
        if (structure.shouldEncodeElementDefault(serialDesc, 3) || userId != null) {
            structure.encodeNullableSerializableElement(
                serialDesc,
                3,
                LongSerializer,
                userId
            )
        }
        if (structure.shouldEncodeElementDefault(serialDesc, 4) || deviceId != null) {
            structure.encodeNullableSerializableElement(
                serialDesc,
                4,
                LongSerializer,
                deviceId
            )
        }
        if (structure.shouldEncodeElementDefault(serialDesc, 5) || type != null) {
            structure.encodeNullableSerializableElement(
                serialDesc,
                5,
                StringSerializer,
                type
            )
        }
        if (structure.shouldEncodeElementDefault(serialDesc, 6) || status != null) {
            structure.encodeNullableSerializableElement(
                serialDesc,
                6,
                StringSerializer,
                status
            )
        }
        // ring_device and ring_device_stop share RingDeviceSerializer; only the element index, 7
        // or 8, and so the key name, tells them apart.
        if (structure.shouldEncodeElementDefault(serialDesc, 7) || ringDevice != null) {
            structure.encodeNullableSerializableElement(
                serialDesc,
                7,
                RingDeviceSerializer,
                ringDevice
            )
        }
        if (structure.shouldEncodeElementDefault(serialDesc, 8) || ringDeviceStop != null) {
            structure.encodeNullableSerializableElement(
                serialDesc,
                8,
                RingDeviceSerializer,
                ringDeviceStop
            )
        }
        // Indices 9 and 10 likewise share RingDalnoraSerializer.
        if (structure.shouldEncodeElementDefault(serialDesc, 9) || ringDalnora != null) {
            structure.encodeNullableSerializableElement(
                serialDesc,
                9,
                RingDalnoraSerializer,
                ringDalnora
            )
        }
        if (structure.shouldEncodeElementDefault(serialDesc, 10) || ringDalnoraStop != null) {
            structure.encodeNullableSerializableElement(
                serialDesc,
                10,
                RingDalnoraSerializer,
                ringDalnoraStop
            )
        }
        // Closed only after all present elements are written, so the encoder can finish the
        // object.
        structure.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): NetPushMessage {
        val serialDesc = descriptor
        val structure = decoder.beginStructure(serialDesc)
        // Every slot starts null, including call, and gets a value only when its index comes back
        // from decodeElementIndex.
        var ringDalnoraStop: RingDalnora? = null
        var ringDalnora: RingDalnora? = null
        var call: String? = null
        var message: String? = null
        var messageId: Long? = null
        var userId: Long? = null
        var deviceId: Long? = null
        var type: String? = null
        var status: String? = null
        var ringDevice: RingDevice? = null
        var ringDeviceStop: RingDevice? = null
        // Bit i (1 shl i) marks element i as read; reading call, user_id and status gives 1 or 8
        // or 0x40 = 0x49.
        var seen = 0
        var reading = true
        while (reading) {
            // -1 ends the loop; an index outside 0 to 10 throws UnknownFieldException, and valid
            // indices may arrive in any order.
            when (val index = structure.decodeElementIndex(serialDesc)) {
                -1 -> reading = false
                0 -> {
                    // call uses the non-nullable string decoder, so it has no previous value to
                    // merge.
                    call = structure.decodeStringElement(serialDesc, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The nullable decoders receive the current value as the previous one. An
                    // explicit null still sets bit 2 below, so the mask tells a decoded null apart
                    // from an absent key.
                    message = structure.decodeNullableSerializableElement(
                        serialDesc,
                        1,
                        StringSerializer,
                        message
                    )
                    seen = seen or 2
                }
                2 -> {
                    messageId = structure.decodeNullableSerializableElement(
                        serialDesc,
                        2,
                        LongSerializer,
                        messageId
                    )
                    seen = seen or 4
                }
                3 -> {
                    userId = structure.decodeNullableSerializableElement(
                        serialDesc,
                        3,
                        LongSerializer,
                        userId
                    )
                    seen = seen or 8
                }
                4 -> {
                    deviceId = structure.decodeNullableSerializableElement(
                        serialDesc,
                        4,
                        LongSerializer,
                        deviceId
                    )
                    // From here the bits are written in hex: 0x10 is 1 shl 4, followed by 0x20,
                    // 0x40 and so on.
                    seen = seen or 0x10
                }
                5 -> {
                    type = structure.decodeNullableSerializableElement(
                        serialDesc,
                        5,
                        StringSerializer,
                        type
                    )
                    seen = seen or 0x20
                }
                6 -> {
                    status = structure.decodeNullableSerializableElement(
                        serialDesc,
                        6,
                        StringSerializer,
                        status
                    )
                    seen = seen or 0x40
                }
                7 -> {
                    // A nested ring_device object is read by RingDeviceSerializer, which builds it
                    // with its own mask.
                    ringDevice = structure.decodeNullableSerializableElement(
                        serialDesc,
                        7,
                        RingDeviceSerializer,
                        ringDevice
                    )
                    seen = seen or 0x80
                }
                8 -> {
                    ringDeviceStop = structure.decodeNullableSerializableElement(
                        serialDesc,
                        8,
                        RingDeviceSerializer,
                        ringDeviceStop
                    )
                    seen = seen or 0x100
                }
                9 -> {
                    ringDalnora = structure.decodeNullableSerializableElement(
                        serialDesc,
                        9,
                        RingDalnoraSerializer,
                        ringDalnora
                    )
                    seen = seen or 0x200
                }
                10 -> {
                    ringDalnoraStop = structure.decodeNullableSerializableElement(
                        serialDesc,
                        10,
                        RingDalnoraSerializer,
                        ringDalnoraStop
                    )
                    // 0x400 is 1 shl 10, the highest bit, so the mask always fits in the low 11
                    // bits.
                    seen = seen or 0x400
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Called after -1 so the decoder has consumed the whole object before the result is built.
        structure.endStructure(serialDesc)
        // The mask goes first, then the values in index order, so ringDevice and ringDeviceStop
        // come before the two RingDalnora values even though the locals are declared in a
        // different order; the mask lets the constructor tell an unread element from one decoded
        // as null.
        return NetPushMessage(
            seen,
            call,
            message,
            messageId,
            userId,
            deviceId,
            type,
            status,
            ringDevice,
            ringDeviceStop,
            ringDalnora,
            ringDalnoraStop
        )
    }

    /**
     * Entries follow descriptor indices. Only index 0 is non-nullable, matching the required call,
     * and the descriptor takes its element descriptors from this array.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer: StringSerializer = StringSerializer
        // nullable wraps a serializer so it also accepts and writes null.
        val nullableString: KSerializer<String?> = stringSerializer.nullable
        val longSerializer: LongSerializer = LongSerializer
        val nullableLong: KSerializer<Long?> = longSerializer.nullable
        return arrayOf<KSerializer<*>>(
            stringSerializer,
            nullableString,
            nullableLong,
            longSerializer.nullable,
            longSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            RingDeviceSerializer.nullable,
            RingDeviceSerializer.nullable,
            RingDalnoraSerializer.nullable,
            RingDalnoraSerializer.nullable
        )
    }
}
