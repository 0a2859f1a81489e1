package jo

import com.google.android.play.core.appupdate.b_2
import kotlinx.serialization.builtins.serializer

/** Serializer of UByte values (the descriptor is kotlinx's kotlin.UByte). */
class v1_2 private constructor() : fo.b_2<UByte> {
    override fun a(encoder: b_2, value: UByte) {
        // An unsigned byte is an inline value: written through the inline encoder as the int of
        // its unsigned value (the encoder has no single-byte write).
        encoder.H(descriptor).J(value.toInt())
    }

    override fun b(decoder: io.c_2): UByte = decoder.decodeInline(descriptor).decodeByte().toUByte()

    override fun d(): ho.g_2 = descriptor

    override fun toString(): String = descriptor.serialName

    companion object {
        /** The one instance. */
        @JvmField
        val a: v1_2 = v1_2()

        private val descriptor: ho.g_2 = ho.g_2.of(UByte.serializer().descriptor)
    }
}
