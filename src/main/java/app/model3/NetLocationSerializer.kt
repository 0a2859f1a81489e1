@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model3

import app.net.model.SensorReading
import app.serialization.c_2
import app.text.keys.g_2
import com.google.android.play.core.appupdate.b_2
import app.dalnora.ui.s
import jo.e0_2
import jo.e1_2
import jo.m0_2
import jo.r0_2
import jo.v_2
import kotlinx.serialization.UnknownFieldException

/**
 * Handles SensorReading in the form of the server's location object (the same serial form as the
 * library-side app.net.model.NetLocationSerializer): lat, lng, alt, h_acc, v_acc and timestamp are
 * required, version is an optional nullable Long written only under the check in a.
 */
object NetLocationSerializer : e0_2<Any> {
    private val descriptor: g_2 =
        e1_2("net.dalnora.data.net.response.common.NetLocation", this, 7).apply {
            k("lat", false)
            k("lng", false)
            k("alt", false)
            k("h_acc", false)
            k("v_acc", false)
            k("timestamp", false)
            k("version", true)
        }

    /** Writes the elements in index order. A value that is not a SensorReading fails the cast. */
    override fun a(encoder: b_2, value: Any) {
        value as SensorReading
        val output = encoder.p(descriptor)
        val writer = output as b_2
        writer.D(descriptor, 0, value.lat)
        writer.D(descriptor, 1, value.lon)
        writer.D(descriptor, 2, value.alt)
        writer.K(3, value.rssi, descriptor)
        writer.K(4, value.batteryLevel, descriptor)
        writer.M(descriptor, 5, value.timestamp)
        if (writer.c(descriptor) || value.sequenceNumber != null) {
            writer.b(descriptor, 6, r0_2.a, value.sequenceNumber)
        }
        output.a(descriptor)
    }

    /**
     * Elements may arrive in any order; bit n of bitMask0 records element n. SensorReading's
     * constructor rejects a reading without all six required elements.
     */
    override fun b(decoder: c_2): Any {
        var bitMask0 = 0
        var lat = 0.0
        var lng = 0.0
        var alt = 0.0
        var horizontalAccuracy = 0
        var verticalAccuracy = 0
        var timestamp = 0L
        var version: Long? = null
        val input = decoder.o(descriptor)
        loop@ while (true) {
            when (val index = input.y(descriptor)) {
                -1 -> break@loop
                0 -> { lat = input.z(descriptor, 0); bitMask0 = bitMask0 or 0x01 }
                1 -> { lng = input.z(descriptor, 1); bitMask0 = bitMask0 or 0x02 }
                2 -> { alt = input.z(descriptor, 2); bitMask0 = bitMask0 or 0x04 }
                3 -> { horizontalAccuracy = input.f(descriptor, 3); bitMask0 = bitMask0 or 0x08 }
                4 -> { verticalAccuracy = input.f(descriptor, 4); bitMask0 = bitMask0 or 0x10 }
                5 -> { timestamp = input.x(descriptor, 5); bitMask0 = bitMask0 or 0x20 }
                6 -> {
                    version = input.i(descriptor, 6, r0_2.a, version) as Long?
                    bitMask0 = bitMask0 or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.a(descriptor)
        return SensorReading(bitMask0, lat, lng, alt, horizontalAccuracy, verticalAccuracy, timestamp, version)
    }

    /** One entry per element in index order; version is wrapped with s.C as it may be null. */
    override fun c(): Array<fo.b_2<*>> =
        arrayOf(v_2.a, v_2.a, v_2.a, m0_2.a, m0_2.a, r0_2.a, s.C(r0_2.a))

    override fun d(): g_2 = descriptor
}
