package jo

import com.google.android.play.core.appupdate.b_2
import kotlinx.serialization.builtins.serializer

/** Serializer of Double values (the descriptor is kotlinx's kotlin.Double). */
class v_2 private constructor() : fo.b_2<Double> {
    override fun a(encoder: b_2, value: Double) {
        encoder.C(value)
    }

    override fun b(decoder: io.c_2): Double = decoder.decodeDouble()

    override fun d(): ho.g_2 = descriptor

    override fun toString(): String = descriptor.serialName

    companion object {
        /** The one instance. */
        @JvmField
        val a: v_2 = v_2()

        private val descriptor: ho.g_2 = ho.g_2.of(Double.serializer().descriptor)
    }
}
