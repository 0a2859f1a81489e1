/*
 * Converts AlarmDto values to and from a four-element structured form with one required element
 * and three nullable ones. Encoding writes triggerAt at index 0, then writes each of indexes 1 to
 * 3 only when writer.c(descriptor) is true or the property is non-null. Decoding reads the indexes
 * into one Long and three Long? locals and builds an AlarmDto, passing a presence mask first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model3

import com.google.android.play.core.appupdate.b_2
import app.text.keys.g_2
import app.serialization.c_2
import jo.e0_2
import jo.e1_2
import jo.r0_2
import kotlinx.serialization.UnknownFieldException
import app.dalnora.ui.s

object NetRenewalSerializer : e0_2<Any> {
    private val descriptor: g_2 =
        e1_2("net.dalnora.data.net.response.common.NetRenewal", this, 4).apply {
            k("version", false)
            k("eligible_at", true)
            k("renewed_at", true)
            k("replaced_at", true)
        }

    override fun a(encoder: b_2, value: Any) {
        value as AlarmDto
        val output = encoder.p(descriptor)
        val writer = output as b_2
        writer.M(descriptor, 0, value.triggerAt)
        // A null snoozedUntil is skipped unless writer.c(descriptor) returns true, in which case
        // writer.b is called with the null value. Indexes 2 and 3 follow the same rule.
        if (writer.c(descriptor) || value.snoozedUntil != null) {
            writer.b(descriptor, 1, r0_2.a, value.snoozedUntil)
        }
        if (writer.c(descriptor) || value.repeatUntil != null) {
            writer.b(descriptor, 2, r0_2.a, value.repeatUntil)
        }
        if (writer.c(descriptor) || value.endAt != null) {
            writer.b(descriptor, 3, r0_2.a, value.endAt)
        }
        output.a(descriptor)
    }

    override fun b(decoder: c_2): Any {
        // If only version and renewed_at arrive, bits 0 and 2 are set, giving 0b101 = 5, while
        // eligibleAt and replacedAt stay null.
        var bitMask0 = 0
        // Stays non-zero to keep the loop running; only index -1 clears it.
        var bitMask1 = 1
        var version = 0L
        var eligibleAt: Long? = null
        var renewedAt: Long? = null
        var replacedAt: Long? = null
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
                    // Each nullable index is decoded with r0_2.a through input.i, with the current
                    // value as the last argument, and the result is cast to Long?.
                    eligibleAt = input.i(
                        descriptor,
                        1,
                        r0_2.a,
                        eligibleAt
                    ) as Long?
                    bitMask0 = bitMask0 or (1 shl 1)
                }

                2 -> {
                    renewedAt = input.i(
                        descriptor,
                        2,
                        r0_2.a,
                        renewedAt
                    ) as Long?
                    bitMask0 = bitMask0 or (1 shl 2)
                }

                3 -> {
                    replacedAt = input.i(
                        descriptor,
                        3,
                        r0_2.a,
                        replacedAt
                    ) as Long?
                    bitMask0 = bitMask0 or (1 shl 3)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Ends the structure opened by decoder.o after the -1 index.
        input.a(descriptor)
        return AlarmDto(
            bitMask0,
            version,
            eligibleAt,
            renewedAt,
            replacedAt,
        )
    }

    /**
     * Index 0 uses r0_2.a directly, while indexes 1 to 3 use it wrapped in s.C, matching the
     * nullable locals in b.
     */
    override fun c(): Array<fo.b_2<*>> =
        arrayOf(
            r0_2.a,
            s.C(r0_2.a),
            s.C(r0_2.a),
            s.C(r0_2.a),
        )

    override fun d(): g_2 = descriptor
}
