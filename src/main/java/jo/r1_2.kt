package jo

import com.google.android.play.core.appupdate.b_2
import kotlinx.serialization.builtins.serializer

/** Serializer of String values (the descriptor is kotlinx's kotlin.String). */
class r1_2 private constructor() : fo.b_2<String> {
    override fun a(encoder: b_2, value: String) {
        encoder.S(value)
    }

    override fun b(decoder: io.c_2): String = decoder.decodeString()

    override fun d(): ho.g_2 = descriptor

    override fun toString(): String = descriptor.serialName

    companion object {
        /** The one instance. */
        @JvmField
        val a: r1_2 = r1_2()

        private val descriptor: ho.g_2 = ho.g_2.of(String.serializer().descriptor)
    }
}
