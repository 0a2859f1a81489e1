package jo

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * The descriptor of a class written by a serializer in the generated form (e0_2): built with its
 * serial name and element count, then one k(name, optional) per element in index order. The
 * element descriptors come from the serializer's element serializers (c), read on first use.
 */
open class e1_2(
    final override val serialName: String,
    private val generatedSerializer: e0_2<*>?,
    final override val elementsCount: Int,
) : ho.g_2 {
    private val names = arrayOfNulls<String>(elementsCount)
    private val optional = BooleanArray(elementsCount)
    private var added = -1

    private val indices: Map<String, Int> by lazy {
        val map = HashMap<String, Int>()
        for (i in names.indices) {
            names[i]?.let { map[it] = i }
        }
        map
    }

    private val childDescriptors: List<SerialDescriptor> by lazy {
        generatedSerializer?.c()?.map { it.d() } ?: emptyList()
    }

    /** Adds the next element: its name, and whether it may be missing from the input. */
    fun k(name: String, isOptional: Boolean) {
        added += 1
        names[added] = name
        optional[added] = isOptional
    }

    override val kind: SerialKind
        get() = StructureKind.CLASS

    override fun getElementName(index: Int): String = names.getOrNull(index)
        ?: throw IndexOutOfBoundsException("$serialName has no element $index")

    override fun getElementIndex(name: String): Int = indices[name] ?: CompositeDecoder.UNKNOWN_NAME

    override fun getElementAnnotations(index: Int): List<Annotation> {
        getElementName(index)
        return emptyList()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor = childDescriptors.getOrNull(index)
        ?: throw IndexOutOfBoundsException("$serialName has no element $index")

    override fun isElementOptional(index: Int): Boolean {
        getElementName(index)
        return optional[index]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is e1_2) return false
        return serialName == other.serialName && names.contentEquals(other.names)
    }

    override fun hashCode(): Int = 31 * serialName.hashCode() + names.contentHashCode()

    override fun toString(): String =
        names.withIndex().joinToString(", ", "$serialName(", ")") { (i, name) ->
            "$name: ${childDescriptors.getOrNull(i)?.serialName ?: "?"}"
        }
}
