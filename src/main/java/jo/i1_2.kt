package jo

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

/** The descriptor of a primitive form: a serial name and a primitive kind, and no elements. */
class i1_2(serialName: String, kind: PrimitiveKind) :
    ho.g_2, SerialDescriptor by PrimitiveSerialDescriptor(serialName, kind) {
    override fun equals(other: Any?): Boolean =
        this === other || (other is i1_2 && serialName == other.serialName && kind == other.kind)

    override fun hashCode(): Int = serialName.hashCode() + 31 * kind.hashCode()

    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
