package jo

import com.google.android.play.core.appupdate.b_2
import kotlinx.serialization.builtins.serializer

/** Serializer of Short values (the descriptor is kotlinx's kotlin.Short). */
class q1_2 private constructor() : fo.b_2<Short> {
    override fun a(encoder: b_2, value: Short) {
        // The encoder has no single-short write; a short is written as the int of the same value,
        // which is the same number text in the program's JSON encoders.
        encoder.J(value.toInt())
    }

    override fun b(decoder: io.c_2): Short = decoder.decodeShort()

    override fun d(): ho.g_2 = descriptor

    override fun toString(): String = descriptor.serialName

    companion object {
        /** The one instance. */
        @JvmField
        val a: q1_2 = q1_2()

        private val descriptor: ho.g_2 = ho.g_2.of(Short.serializer().descriptor)
    }
}
