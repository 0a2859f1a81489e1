package jo

import com.google.android.play.core.appupdate.b_2
import kotlinx.serialization.builtins.serializer

/** Serializer of Boolean values (the descriptor is kotlinx's kotlin.Boolean). */
class g_2 private constructor() : fo.b_2<Boolean> {
    override fun a(encoder: b_2, value: Boolean) {
        encoder.x(value)
    }

    override fun b(decoder: io.c_2): Boolean = decoder.decodeBoolean()

    override fun d(): ho.g_2 = descriptor

    override fun toString(): String = descriptor.serialName

    companion object {
        /** The one instance. */
        @JvmField
        val a: g_2 = g_2()

        private val descriptor: ho.g_2 = ho.g_2.of(Boolean.serializer().descriptor)
    }
}
