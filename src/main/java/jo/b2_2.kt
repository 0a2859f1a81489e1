package jo

import kotlinx.serialization.builtins.serializer

/** Unsigned long values: b is the descriptor of their inline form, written as a long. */
object b2_2 {
    @JvmField
    val b: ho.g_2 = ho.g_2.of(ULong.serializer().descriptor)
}
