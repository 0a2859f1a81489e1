package jo

import com.google.android.play.core.appupdate.b_2
import kotlinx.serialization.builtins.serializer

/** Serializer of Int values (the descriptor is kotlinx's kotlin.Int). */
class m0_2 private constructor() : fo.b_2<Int> {
    override fun a(encoder: b_2, value: Int) {
        encoder.J(value)
    }

    override fun b(decoder: io.c_2): Int = decoder.decodeInt()

    override fun d(): ho.g_2 = descriptor

    override fun toString(): String = descriptor.serialName

    companion object {
        /** The one instance. */
        @JvmField
        val a: m0_2 = m0_2()

        private val descriptor: ho.g_2 = ho.g_2.of(Int.serializer().descriptor)
    }
}
