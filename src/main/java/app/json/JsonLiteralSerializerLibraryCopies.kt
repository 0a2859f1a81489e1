// Copies of library internals that no code of the program calls, moved out of JsonLiteralSerializer.kt; left out of the build.
package app.json

import com.google.android.gms.internal.measurement.z3_2
import com.google.android.play.core.appupdate.b_2
import jo.b2_2
import jo.i1_2

internal object JsonLiteralSerializer : fo.b_2<JsonLiteral> {
    @JvmField
    val descriptor: i1_2 =
        z3_2.u("kotlinx.serialization.json.JsonLiteral")

    override fun a(
        encoder: b_2,
        value: JsonLiteral,
    ) {
        val content = (value as JsonLiteral).content

        fe.e_2.g(encoder)

        // Lenient literals are always written as strings. Other literals try, in order: integer,
        // the nu.a_2.C result, double, exact true or false, and finally string.
        when {
            value.lenient -> {
                encoder.S(content)
                return
            }
            else -> {
                val parsed: String = content
                mn.s.R(parsed)?.let {
                    // An integer match wins first, so "5" is written as a long, never as a double.
                    encoder.L(it.toLong())
                    return
                }
                nu.a_2.C(parsed)?.let {
                    encoder.H(
                        b2_2.b,
                    )
                    .L(it.X)
                    return
                }

                // Only strings matching the float pattern are parsed as doubles
                val doubleValue: Double? =
                    try {
                        if (mn.r_2.C(parsed)) parsed.toDouble() else null
                    } catch (e: NumberFormatException) {
                        null
                    }

                doubleValue?.let {
                    encoder.C(
                        it,
                    )
                    return
                }

                // Matching is exact and case-sensitive, so "True" is written as a string.
                val booleanValue = when (parsed) {
                    "true" -> true
                    "false" -> false
                    else -> null
                }

                booleanValue?.let {
                    encoder.x(it)
                    return
                }

                encoder.S(parsed)
            }
        }
    }

    override fun b(decoder: io.c_2): JsonLiteral {
        val element = fe.e_2.i(decoder).l()

        // Any other element kind fails with offset -1, and the element's text as the input.
        return element as? JsonLiteral ?: throw lo.o_2.e(
            -1,
            "Unexpected JSON element, expected JsonLiteral, had ${element::class}",
            element.toString(),
        )
    }

    override fun d(): ho.g_2 = descriptor
}
