/*
 * Converts DeviceInfoDto values to and from a 29-element structured form. Nested elements 26, 27
 * and 28 are delegated to NetDeviceDataSerializer, NetLocationSerializer and NetRenewalSerializer.
 * Encoding writes the elements in index order; the four optional ones (3, 26, 27, 28) are skipped
 * when null unless writer.c(descriptor) returns true. Decoding loops over the indexes the input
 * yields, stores each in a typed local, marks it in a bit mask, and passes the mask and the values
 * to the DeviceInfoDto constructor. The descriptor, the index ranges in a and b, and the array
 * from c() must agree on all 29 positions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model3

import app.net.model.SensorReading
import com.google.android.play.core.appupdate.b_2
import app.text.keys.g_2
import app.serialization.c_2
import jo.e0_2
import jo.e1_2
import jo.j_2
import jo.m0_2
import jo.q1_2
import jo.r0_2
import jo.r1_2
import jo.v1_2
import kotlinx.serialization.UnknownFieldException
import app.dalnora.ui.s

object NetDeviceSerializer : e0_2<Any> {
    /**
     * The 29 k calls fix indexes 0 to 28 in call order. The four registered with true
     * (serial_number, data, location, renewal) are exactly the ones written conditionally in a and
     * decoded as nullable with a null start value in b.
     */
    private val descriptor: g_2 =
        e1_2("net.dalnora.data.net.response.common.NetDalnora", this, 29).apply {
            k("id", false)
            k("version", false)
            k("user_id", false)
            k("serial_number", true)
            k("mac", false)
            k("secret", false)
            k("hardware_version", false)
            k("fw_version", false)
            k("fp_hashed_account_key", false)
            k("product_id", false)
            k("color_id", false)
            k("face_id", false)
            k("provisioned_state", false)
            k("battery_variant", false)
            k("battery_level", false)
            k("ringtone_id", false)
            k("ring_led", false)
            k("connected_user_id", false)
            k("connected_device_id", false)
            k("ble_connected", false)
            k("last_seen_at", false)
            k("created_at", false)
            k("battery_low", false)
            k("battery_empty", false)
            k("battery_low_reset_threshold", false)
            k("deprecated", false)
            k("data", true)
            k("location", true)
            k("renewal", true)
        }

    override fun a(encoder: b_2, value: Any) {
        // A value that is not a DeviceInfoDto fails this cast with a ClassCastException before any
        // element is written.
        value as DeviceInfoDto
        val output = encoder.p(descriptor)
        // writer and output are the same object: writer is used for the element writes and output
        // for closing the structure.
        val writer = output as b_2
        writer.M(descriptor, 0, value.id)
        writer.M(descriptor, 1, value.createdAt)
        writer.M(descriptor, 2, value.updatedAt)
        // Index 3 is written only when writer.c(descriptor) is true or name is non-null, so a null
        // name is normally left out. The same rule guards indexes 26, 27 and 28 below.
        if (writer.c(descriptor) || value.name != null) {
            writer.b(descriptor, 3, r1_2.a, value.name)
        }
        writer.T(descriptor, 4, value.model)
        writer.T(descriptor, 5, value.manufacturer)
        writer.T(descriptor, 6, value.osVersion)
        writer.T(descriptor, 7, value.serialNumber)
        writer.T(descriptor, 8, value.firmware)
        // type is converted with toUByte and written with v1_2.a. This matches b, which reads
        // index 9 back with v1_2.a into a UByte local.
        writer.O(descriptor, 9, v1_2.a, value.type.toUByte())
        // K takes the index first and the descriptor last, unlike M, T, R and A here. Keep that
        // argument order when adding elements.
        writer.K(10, value.code, descriptor)
        writer.K(11, value.level, descriptor)
        writer.A(descriptor, 12, value.result)
        writer.K(13, value.count, descriptor)
        writer.R(descriptor, 14, value.major)
        writer.R(descriptor, 15, value.minor)
        writer.K(16, value.revision, descriptor)
        writer.M(descriptor, 17, value.start)
        writer.M(descriptor, 18, value.end)
        writer.K(19, value.index, descriptor)
        writer.M(descriptor, 20, value.interval)
        writer.M(descriptor, 21, value.window)
        writer.K(22, value.status, descriptor)
        writer.K(23, value.priority, descriptor)
        writer.R(descriptor, 24, value.kind)
        writer.K(25, value.size, descriptor)
        if (writer.c(descriptor) || value.location != null) {
            // The location property is written through NetDeviceDataSerializer, the same
            // serializer b uses to read index 26 into data. Indexes 27 and 28 likewise pair
            // NetLocationSerializer and NetRenewalSerializer in both directions.
            writer.b(descriptor, 26, NetDeviceDataSerializer, value.location)
        }
        if (writer.c(descriptor) || value.sensorReading != null) {
            writer.b(descriptor, 27, NetLocationSerializer, value.sensorReading)
        }
        if (writer.c(descriptor) || value.alarm != null) {
            writer.b(descriptor, 28, NetRenewalSerializer, value.alarm)
        }
        // Closes the structure opened by encoder.p after the last optional element.
        output.a(descriptor)
    }

    override fun b(decoder: c_2): Any {
        // Bit n is set when index n is read. With all 29 elements present the mask is 2^29 - 1 =
        // 536870911; with serial_number absent, bit 3 stays clear, giving 536870903. The highest
        // bit used is 28, so the mask fits in an Int.
        var bitMask0 = 0
        // Stays non-zero to keep the loop running; only index -1 clears it.
        var bitMask2 = 1
        var id = 0L
        var version = 0L
        var userId = 0L
        // Starts as null. If index 3 never arrives, the constructor receives null with bit 3
        // clear.
        var serialNumber: String? = null
        var mac: String = ""
        var secret: String = ""
        var hardwareVersion: String = ""
        var fwVersion: String = ""
        var fpHashedAccountKey: String = ""
        var productId: UByte? = null
        var colorId = 0
        var faceId = 0
        var provisionedState: Byte = 0
        var batteryVariant = 0
        var batteryLevel: Short = 0
        var ringtoneId: Short = 0
        var ringLed = 0
        var connectedUserId = 0L
        var connectedDeviceId = 0L
        var bleConnected = 0
        var lastSeenAt = 0L
        var createdAt = 0L
        var batteryLow = 0
        var batteryEmpty = 0
        var batteryLowResetThreshold: Short = 0
        var deprecated = 0
        var data: LocationDto? = null
        var location: SensorReading? = null
        var renewal: AlarmDto? = null
        val input = decoder.o(descriptor)
        while (bitMask2 != 0) {
            when (val index = input.y(descriptor)) {
                // -1: all elements have been read
                -1 -> bitMask2 = 0

                0 -> {
                    id = input.x(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }

                1 -> {
                    version = input.x(descriptor, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }

                2 -> {
                    userId = input.x(descriptor, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }

                3 -> {
                    // The current value is passed to input.i as its last argument, and the result
                    // is cast to String?, so a null element leaves this null.
                    serialNumber = input.i(
                        descriptor,
                        3,
                        r1_2.a,
                        serialNumber
                    ) as String?
                    bitMask0 = bitMask0 or (1 shl 3)
                }

                4 -> {
                    mac = input.j(descriptor, 4)
                    bitMask0 = bitMask0 or (1 shl 4)
                }

                5 -> {
                    secret = input.j(descriptor, 5)
                    bitMask0 = bitMask0 or (1 shl 5)
                }

                6 -> {
                    hardwareVersion = input.j(descriptor, 6)
                    bitMask0 = bitMask0 or (1 shl 6)
                }

                7 -> {
                    fwVersion = input.j(descriptor, 7)
                    bitMask0 = bitMask0 or (1 shl 7)
                }

                8 -> {
                    fpHashedAccountKey = input.j(descriptor, 8)
                    bitMask0 = bitMask0 or (1 shl 8)
                }

                9 -> {
                    // Index 9 is read with input.C and v1_2.a, the same serializer a uses when
                    // writing value.type.toUByte().
                    productId = input.C(
                        descriptor,
                        9,
                        v1_2.a,
                        productId
                    ) as UByte
                    bitMask0 = bitMask0 or (1 shl 9)
                }

                10 -> {
                    colorId = input.f(descriptor, 10)
                    bitMask0 = bitMask0 or (1 shl 10)
                }

                11 -> {
                    faceId = input.f(descriptor, 11)
                    bitMask0 = bitMask0 or (1 shl 11)
                }

                12 -> {
                    // provisionedState is a Byte read with input.H, while indexes 14, 15 and 24
                    // are read with input.h into Short locals. Each index's reader must match its
                    // entry in c().
                    provisionedState = input.H(descriptor, 12)
                    bitMask0 = bitMask0 or (1 shl 12)
                }

                13 -> {
                    batteryVariant = input.f(descriptor, 13)
                    bitMask0 = bitMask0 or (1 shl 13)
                }

                14 -> {
                    batteryLevel = input.h(descriptor, 14)
                    bitMask0 = bitMask0 or (1 shl 14)
                }

                15 -> {
                    ringtoneId = input.h(descriptor, 15)
                    bitMask0 = bitMask0 or (1 shl 15)
                }

                16 -> {
                    ringLed = input.f(descriptor, 16)
                    bitMask0 = bitMask0 or (1 shl 16)
                }

                17 -> {
                    connectedUserId = input.x(descriptor, 17)
                    bitMask0 = bitMask0 or (1 shl 17)
                }

                18 -> {
                    connectedDeviceId = input.x(descriptor, 18)
                    bitMask0 = bitMask0 or (1 shl 18)
                }

                19 -> {
                    bleConnected = input.f(descriptor, 19)
                    bitMask0 = bitMask0 or (1 shl 19)
                }

                20 -> {
                    lastSeenAt = input.x(descriptor, 20)
                    bitMask0 = bitMask0 or (1 shl 20)
                }

                21 -> {
                    createdAt = input.x(descriptor, 21)
                    bitMask0 = bitMask0 or (1 shl 21)
                }

                22 -> {
                    batteryLow = input.f(descriptor, 22)
                    bitMask0 = bitMask0 or (1 shl 22)
                }

                23 -> {
                    batteryEmpty = input.f(descriptor, 23)
                    bitMask0 = bitMask0 or (1 shl 23)
                }

                24 -> {
                    batteryLowResetThreshold = input.h(descriptor, 24)
                    bitMask0 = bitMask0 or (1 shl 24)
                }

                25 -> {
                    deprecated = input.f(descriptor, 25)
                    bitMask0 = bitMask0 or (1 shl 25)
                }

                26 -> {
                    // The nested data element is decoded by NetDeviceDataSerializer, which returns
                    // a LocationDto. The current value is passed in as the last argument.
                    data = input.i(
                        descriptor,
                        26,
                        NetDeviceDataSerializer,
                        data
                    ) as LocationDto?
                    bitMask0 = bitMask0 or (1 shl 26)
                }

                27 -> {
                    location = input.i(
                        descriptor,
                        27,
                        NetLocationSerializer,
                        location
                    ) as SensorReading?
                    bitMask0 = bitMask0 or (1 shl 27)
                }

                28 -> {
                    renewal = input.i(
                        descriptor,
                        28,
                        NetRenewalSerializer,
                        renewal
                    ) as AlarmDto?
                    bitMask0 = bitMask0 or (1 shl 28)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Ends the structure opened by decoder.o once index -1 has been read.
        input.a(descriptor)
        // The arguments are the mask first, then indexes 0 to 28 in order. An element that never
        // arrived reaches the constructor as its initial 0, empty string or null, with its bit
        // clear.
        return DeviceInfoDto(
            bitMask0,
            id,
            version,
            userId,
            serialNumber,
            mac,
            secret,
            hardwareVersion,
            fwVersion,
            fpHashedAccountKey,
            productId,
            colorId,
            faceId,
            provisionedState,
            batteryVariant,
            batteryLevel,
            ringtoneId,
            ringLed,
            connectedUserId,
            connectedDeviceId,
            bleConnected,
            lastSeenAt,
            createdAt,
            batteryLow,
            batteryEmpty,
            batteryLowResetThreshold,
            deprecated,
            data,
            location,
            renewal,
        )
    }

    /**
     * The entries wrapped in s.C sit at exactly the indexes decoded as nullable (3, 26, 27, 28).
     * Every other entry is used directly, and position n must match index n.
     */
    override fun c(): Array<fo.b_2<*>> =
        arrayOf(
            r0_2.a,
            r0_2.a,
            r0_2.a,
            s.C(r1_2.a),
            r1_2.a,
            r1_2.a,
            r1_2.a,
            r1_2.a,
            r1_2.a,
            v1_2.a,
            m0_2.a,
            m0_2.a,
            j_2.a,
            m0_2.a,
            q1_2.a,
            q1_2.a,
            m0_2.a,
            r0_2.a,
            r0_2.a,
            m0_2.a,
            r0_2.a,
            r0_2.a,
            m0_2.a,
            m0_2.a,
            q1_2.a,
            m0_2.a,
            s.C(NetDeviceDataSerializer),
            s.C(NetLocationSerializer),
            s.C(NetRenewalSerializer),
        )

    override fun d(): g_2 = descriptor
}
