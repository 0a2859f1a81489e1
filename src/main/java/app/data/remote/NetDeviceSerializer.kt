/*
 * Maps SyncEntry to and from a thirteen-element structure whose names differ from the property
 * names: startTime is id, endTime is user_id, label is uuid, note is model, code is os, unit is
 * os_version, count is app_version, extra is push_token, kind is battery_level, flags is hidden,
 * level is ui_dark_mode, sourceRef is data and targetRef is location. serialize writes ten
 * elements on every call and writes the three nullable ones only when they are set or when
 * defaults are encoded. deserialize fills locals from whatever elements arrive, checks the
 * required bits and builds SyncEntry with the mask first.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.remote

import app.net.model.NetDeviceDataSerializer
import app.net.model.NetLocationSerializer
import app.net.model.NetDeviceData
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object NetDeviceSerializer : GeneratedSerializer<SyncEntry> {
    /**
     * Declaration order fixes indices 0 to 12; optional is true only for push_token, data and
     * location, which match the three nullable branches.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.userstate.NetDevice",this, 13).apply {
        addElement("id", false)
        addElement("user_id", false)
        addElement("uuid", false)
        addElement("model", false)
        addElement("os", false)
        addElement("os_version", false)
        addElement("app_version", false)
        addElement("push_token", true)
        addElement("battery_level", false)
        addElement("hidden", false)
        addElement("ui_dark_mode", false)
        addElement("data", true)
        addElement("location", true)
    }

    /**
     * The locals treat targetRef as the location and sourceRef as the payload; they are written at
     * indices 12 and 11 respectively.
     */
    override fun serialize(encoder: Encoder, value: SyncEntry) = encoder.encodeStructure(descriptor) {
        var startTime = value.startTime
        var encryptedLocation = value.targetRef
        var encryptedPayload = value.sourceRef
        var extra = value.extra
        // Elements 0 to 6 are always written, as two Longs, four Strings and one Int, in index
        // order.
        encodeLongElement(descriptor, 0, startTime)
        encodeLongElement(descriptor, 1, value.endTime)
        encodeStringElement(descriptor, 2, value.label)
        encodeStringElement(descriptor, 3, value.note)
        encodeStringElement(descriptor, 4, value.code)
        encodeStringElement(descriptor, 5, value.unit)
        encodeIntElement(descriptor, 6, value.count)
        if (shouldEncodeElementDefault(descriptor, 7) || extra != null) {
            encodeNullableSerializableElement(descriptor, 7, StringSerializer, extra)
        }
        // kind, flags and level are written at 8, 9 and 10 as Int, Boolean and Int; none of them
        // can be omitted.
        encodeIntElement(descriptor, 8, value.kind)
        encodeBooleanElement(descriptor, 9, value.flags)
        encodeIntElement(descriptor, 10, value.level)
        // NetDeviceDataSerializer and NetLocationSerializer are the same serializers
        // NetDeviceChildrenOnlySerializer uses for its data and location.
        if (shouldEncodeElementDefault(descriptor, 11) || encryptedPayload != null) {
            encodeNullableSerializableElement(
                descriptor,
                11,
                NetDeviceDataSerializer,
                encryptedPayload
            )
        }
        if (shouldEncodeElementDefault(descriptor, 12) || encryptedLocation != null) {
            encodeNullableSerializableElement(
                descriptor,
                12,
                NetLocationSerializer,
                encryptedLocation
            )
        }
    }

    override fun deserialize(decoder: Decoder): SyncEntry = decoder.decodeStructure(descriptor) {
        var isDone = false
        // Bit n stands for index n: 0x1 is id, 0x80 is push_token, 0x800 is data and 0x1000 is
        // location.
        var seen = 0
        // Number and Boolean locals start at 0 or false; the mask, not these values, tells whether
        // they were read.
        var startTime = 0L
        var endTime = 0L
        // The four String locals stay null unless their branch runs; the required check is what
        // lets the later !! assertions pass.
        var label: String? = null
        var note: String? = null
        var code: String? = null
        var unit: String? = null
        var count = 0
        var extra: String? = null
        var kind = 0
        var flags = false
        var level = 0
        var encryptedPayload: NetDeviceData? = null
        var encryptedLocation: NetLocation? = null
        while (!isDone) {
            val index = decodeElementIndex(descriptor)
            when (index) {
                // DECODE_DONE ends the loop; any index outside 0 to 12 that the decoder returns
                // raises UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> isDone = true
                0 -> {
                    startTime = decodeLongElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    endTime = decodeLongElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    label = decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    note = decodeStringElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    code = decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    unit = decodeStringElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    count = decodeIntElement(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    extra = decodeNullableSerializableElement(
                        descriptor,
                        7,
                        StringSerializer,
                        extra
                    )
                    seen = seen or 0x80
                }
                8 -> {
                    // battery_level is decoded as an Int into kind, with no range check here.
                    kind = decodeIntElement(descriptor, 8)
                    seen = seen or 0x100
                }
                9 -> {
                    flags = decodeBooleanElement(descriptor, 9)
                    seen = seen or 0x200
                }
                10 -> {
                    // ui_dark_mode arrives as an Int into level, not as a Boolean.
                    level = decodeIntElement(descriptor, 10)
                    seen = seen or 0x400
                }
                11 -> {
                    encryptedPayload = decodeNullableSerializableElement(
                        descriptor,
                        11,
                        NetDeviceDataSerializer,
                        encryptedPayload
                    )
                    seen = seen or 0x800
                }
                12 -> {
                    encryptedLocation = decodeNullableSerializableElement(
                        descriptor,
                        12,
                        NetLocationSerializer,
                        encryptedLocation
                    )
                    seen = seen or 0x1000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Every element except push_token, data and location is required
        if ((seen and 0x77F) != 0x77F) {
            // 0x77F is binary 111 0111 1111, covering bits 0 to 6 and 8 to 10; input missing only
            // hidden gives 0x57F, which fails the test and throws for hidden.
            throwMissingFieldException(seen, 0x77F, descriptor)
        }
        // seen is passed first; encryptedPayload and encryptedLocation come last, in the same
        // data-then-location order as the descriptor.
        SyncEntry(
            seen,
            startTime,
            endTime,
            label!!,
            note!!,
            code!!,
            unit!!,
            count,
            extra,
            kind,
            flags,
            level,
            encryptedPayload,
            encryptedLocation
        )
    }

    /**
     * Lists the thirteen serializers in descriptor index order; only the push_token, data and
     * location entries are nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        LongSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        IntSerializer,
        StringSerializer.nullable,
        IntSerializer,
        BooleanSerializer,
        IntSerializer,
        NetDeviceDataSerializer.nullable,
        NetLocationSerializer.nullable,
    )
}
