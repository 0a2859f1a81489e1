/*
 * Converts LocationDto values to and from an eight-element structured form. Encoding writes eight
 * of the object's properties into elements 0 through 7 in index order. Decoding accepts the
 * indexes in whatever order input.y yields them, stores each value in a local, and builds a
 * LocationDto from those locals. Both directions share one descriptor, and c() supplies one
 * element serializer per index, so the descriptor count, the registered keys, the indexes handled
 * in a and b, and the array length must all stay at eight together.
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
import kotlinx.serialization.UnknownFieldException

object NetDeviceDataSerializer : e0_2<Any> {
    /**
     * Built once for the object. The eight k calls assign indexes 0 to 7 in call order, so
     * reordering them changes which element each index in a, b and c refers to.
     */
    private val descriptor: g_2 =
        e1_2("net.dalnora.data.net.response.common.NetDalnoraData", this, 8).apply {
            k("version", false)
            k("tag_id", false)
            k("name", false)
            k("options", false)
            k("oor_alerts", false)
            k("ring_phone", false)
            k("ring_phone_flashlight", false)
            k("lost", false)
        }

    override fun a(encoder: b_2, value: Any) {
        // A value that is not a LocationDto fails this cast with a ClassCastException before
        // anything is written.
        value as LocationDto
        val output = encoder.p(descriptor)
        val writer = output as b_2
        writer.M(descriptor, 0, value.timestamp)
        writer.K(1, value.accuracy, descriptor)
        writer.T(descriptor, 2, value.provider)
        writer.K(3, value.latitude, descriptor)
        writer.K(4, value.longitude, descriptor)
        writer.K(5, value.altitude, descriptor)
        writer.K(6, value.speed, descriptor)
        writer.T(descriptor, 7, value.source)
        // Closes the structure opened by encoder.p, so every element write must come before this
        // call.
        output.a(descriptor)
    }

    override fun b(decoder: c_2): Any {
        // Records which indexes were read: bit n is set when index n arrives. For example, input
        // holding only indexes 0 and 2 leaves 0b101 = 5, and the constructor receives that mask
        // alongside the values.
        var bitMask0 = 0
        // Stays non-zero to keep the loop running; only index -1 clears it.
        var bitMask1 = 1
        var version = 0L
        var tagId = 0
        var name: String = ""
        var options = 0
        var oorAlerts = 0
        var cydaVex = 0
        var cydaVexFlashlight = 0
        var lost: String = ""
        val input = decoder.o(descriptor)
        while (bitMask1 != 0) {
            when (val index = input.y(descriptor)) {
                // -1: all elements have been read
                -1 -> bitMask1 = 0

                0 -> {
                    version = input.x(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }

                1 -> {
                    tagId = input.f(descriptor, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }

                2 -> {
                    name = input.j(descriptor, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }

                3 -> {
                    options = input.f(descriptor, 3)
                    bitMask0 = bitMask0 or (1 shl 3)
                }

                4 -> {
                    oorAlerts = input.f(descriptor, 4)
                    bitMask0 = bitMask0 or (1 shl 4)
                }

                5 -> {
                    cydaVex = input.f(descriptor, 5)
                    bitMask0 = bitMask0 or (1 shl 5)
                }

                6 -> {
                    cydaVexFlashlight = input.f(descriptor, 6)
                    bitMask0 = bitMask0 or (1 shl 6)
                }

                7 -> {
                    lost = input.j(descriptor, 7)
                    bitMask0 = bitMask0 or (1 shl 7)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Ends the structure opened by decoder.o once -1 has been read. Elements never seen keep
        // their initial 0 or empty-string values, and their bits stay clear in bitMask0.
        input.a(descriptor)
        return LocationDto(
            bitMask0,
            version,
            tagId,
            name,
            options,
            oorAlerts,
            cydaVex,
            cydaVexFlashlight,
            lost,
        )
    }

    /**
     * One entry per index, in descriptor order. The entry at position n must match the type that a
     * writes and b reads at index n.
     */
    override fun c(): Array<fo.b_2<*>> =
        arrayOf(
            r0_2.a,
            m0_2.a,
            r1_2.a,
            m0_2.a,
            m0_2.a,
            m0_2.a,
            m0_2.a,
            r1_2.a
        )

    override fun d(): g_2 = descriptor
}
