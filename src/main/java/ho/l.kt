package ho

import kotlinx.serialization.descriptors.SerialKind

/** Kinds of plain forms: e is an enum. */
object l {
    @JvmField
    val e: SerialKind = SerialKind.ENUM
}
