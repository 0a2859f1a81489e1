/*
 * Converts ShareDto values to and from a three-element structured form of Int fields. Encoding
 * writes shareId, maxUses and usesLeft at indexes 0, 1 and 2. Decoding reads those indexes into
 * Int locals and builds a ShareDto, passing a presence mask first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model3

import com.google.android.play.core.appupdate.b_2
import app.text.keys.g_2
import app.serialization.c_2
import jo.e0_2
import jo.e1_2
import jo.m0_2
import kotlinx.serialization.UnknownFieldException

object NetPrivacySettingsSerializer : e0_2<Any> {
    private val descriptor: g_2 =
        e1_2("net.dalnora.data.net.response.common.NetPrivacySettings", this, 3).apply {
            k("already_shown", false)
            k("promotions", false)
            k("analytics_diagnostics", false)
        }

    override fun a(encoder: b_2, value: Any) {
        value as ShareDto
        val output = encoder.p(descriptor)
        val writer = output as b_2
        // K takes the index first and the descriptor last, so keep that argument order for any new
        // element.
        writer.K(0, value.shareId, descriptor)
        writer.K(1, value.maxUses, descriptor)
        writer.K(2, value.usesLeft, descriptor)
        output.a(descriptor)
    }

    override fun b(decoder: c_2): Any {
        // If the input ends at once with -1, this stays 0 and all three values stay 0. With all
        // three present it becomes 0b111 = 7.
        var bitMask0 = 0
        var bitMask1 = 1
        var alreadyShown = 0
        var promotions = 0
        var analyticsDiagnostics = 0
        val input = decoder.o(descriptor)
        while (bitMask1 != 0) {
            when (val index = input.y(descriptor)) {
                // -1: all elements have been read
                -1 -> bitMask1 = 0

                0 -> {
                    alreadyShown = input.f(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }

                1 -> {
                    promotions = input.f(descriptor, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }

                2 -> {
                    analyticsDiagnostics = input.f(descriptor, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure opened by decoder.o.
        input.a(descriptor)
        return ShareDto(
            bitMask0,
            alreadyShown,
            promotions,
            analyticsDiagnostics,
        )
    }

    /**
     * Three entries for the three indexes, in the same order as the keys.
     */
    override fun c(): Array<fo.b_2<*>> =
        arrayOf(m0_2.a, m0_2.a, m0_2.a)

    override fun d(): g_2 = descriptor
}
