/*
 * Converts SettingsDto values to and from a six-element structured form: an id, an optional name,
 * two values read as Doubles, an address string and an Int radius. Encoding writes the properties
 * in index order and omits a null name unless writer.c(descriptor) is true. Decoding reads the
 * indexes in whatever order the input yields them and hands a presence mask plus the values to the
 * SettingsDto constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model3

import com.google.android.play.core.appupdate.b_2
import app.text.keys.g_2
import app.serialization.c_2
import jo.e0_2
import jo.e1_2
import jo.m0_2
import jo.r0_2
import jo.r1_2
import jo.v_2
import kotlinx.serialization.UnknownFieldException
import app.dalnora.ui.s

object NetNamedLocationSerializer : e0_2<Any> {
    private val descriptor: g_2 =
        e1_2(
            "net.dalnora.data.net.response.common.NetNamedLocation",
            this,
            6
        ).apply {
            k("id", false)
            // Index 1 is the only element registered with true. It is also the only one decoded as
            // nullable and written conditionally.
            k("name", true)
            k("lat", false)
            k("lng", false)
            k("address", false)
            k("radius", false)
        }

    override fun a(encoder: b_2, value: Any) {
        value as SettingsDto
        val output = encoder.p(descriptor)
        val writer = output as b_2
        writer.M(descriptor, 0, value.id)
        if (writer.c(descriptor) || value.name != null) {
            writer.b(descriptor, 1, r1_2.a, value.name)
        }
        // Indexes 2 and 3 are written with D and read back with input.z into Double locals.
        writer.D(descriptor, 2, value.latitude)
        writer.D(descriptor, 3, value.longitude)
        writer.T(descriptor, 4, value.label)
        writer.K(5, value.radius, descriptor)
        output.a(descriptor)
    }

    override fun b(decoder: c_2): Any {
        // With every element present this ends as 0b111111 = 63. If name is absent, bit 1 stays
        // clear, giving 61.
        var bitMask0 = 0
        var bitMask1 = 1
        var id = 0L
        var name: String? = null
        var lat = 0.0
        var lng = 0.0
        var address: String = ""
        var radius = 0
        val input = decoder.o(descriptor)
        while (bitMask1 != 0) {
            when (val index = input.y(descriptor)) {
                // -1: all elements have been read
                -1 -> bitMask1 = 0

                0 -> {
                    id = input.x(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }

                1 -> {
                    // A missing or null name leaves the local null. The previous value is handed
                    // to input.i as its last argument.
                    name = input.i(descriptor, 1, r1_2.a, name) as String?
                    bitMask0 = bitMask0 or (1 shl 1)
                }

                2 -> {
                    lat = input.z(descriptor, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }

                3 -> {
                    lng = input.z(descriptor, 3)
                    bitMask0 = bitMask0 or (1 shl 3)
                }

                4 -> {
                    address = input.j(descriptor, 4)
                    bitMask0 = bitMask0 or (1 shl 4)
                }

                5 -> {
                    radius = input.f(descriptor, 5)
                    bitMask0 = bitMask0 or (1 shl 5)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.a(descriptor)
        // The mask comes first, then the six values in index order; a missing element arrives as
        // 0, 0.0, an empty string or null.
        return SettingsDto(
            bitMask0,
            id,
            name,
            lat,
            lng,
            address,
            radius,
        )
    }

    /**
     * Only index 1 is wrapped in s.C, matching the nullable name local in b.
     */
    override fun c(): Array<fo.b_2<*>> =
        arrayOf(
            r0_2.a,
            s.C(r1_2.a),
            v_2.a,
            v_2.a,
            r1_2.a,
            m0_2.a,
        )

    override fun d(): g_2 = descriptor
}
