package jo

import com.google.android.play.core.appupdate.b_2
import kotlinx.serialization.builtins.serializer

/** Serializer of Long values (the descriptor is kotlinx's kotlin.Long). */
class r0_2 private constructor() : fo.b_2<Long> {
    override fun a(encoder: b_2, value: Long) {
        encoder.L(value)
    }

    override fun b(decoder: io.c_2): Long = decoder.decodeLong()

    override fun d(): ho.g_2 = descriptor

    override fun toString(): String = descriptor.serialName

    companion object {
        /** The one instance. */
        @JvmField
        val a: r0_2 = r0_2()

        private val descriptor: ho.g_2 = ho.g_2.of(Long.serializer().descriptor)
    }
}
