package ho

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * A descriptor built from its serial name, kind and elements (built), with the descriptors of
 * its type parameters in k. Two of them are equal when serial name, kind, elements and type
 * parameters are.
 */
class h_2(private val built: SerialDescriptor, @JvmField val k: Array<g_2>) : g_2, SerialDescriptor by built {
    private val hash: Int by lazy { 31 * built.hashCode() + k.contentHashCode() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is h_2) return false
        return built == other.built && k.contentEquals(other.k)
    }

    override fun hashCode(): Int = hash

    override fun toString(): String = built.toString()
}
