package jo

import com.google.android.play.core.appupdate.b_2
import kotlinx.serialization.builtins.serializer

/** Serializer of Byte values (the descriptor is kotlinx's kotlin.Byte). */
class j_2 private constructor() : fo.b_2<Byte> {
    override fun a(encoder: b_2, value: Byte) {
        // The encoder has no single-byte write; a byte is written as the int of the same value,
        // which is the same number text in the program's JSON encoders.
        encoder.J(value.toInt())
    }

    override fun b(decoder: io.c_2): Byte = decoder.decodeByte()

    override fun d(): ho.g_2 = descriptor

    override fun toString(): String = descriptor.serialName

    companion object {
        /** The one instance. */
        @JvmField
        val a: j_2 = j_2()

        private val descriptor: ho.g_2 = ho.g_2.of(Byte.serializer().descriptor)
    }
}
