package ho

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * The descriptor of a serialized form: a kotlinx [SerialDescriptor] under the short names the
 * program calls. a is the serial name, c whether the form is nullable, d the index of a named
 * element, e the kind, f the number of elements, g the name of an element, h its annotations,
 * i its descriptor and j whether it is optional.
 */
interface g_2 : SerialDescriptor {
    fun a(): String = serialName

    fun c(): Boolean = isNullable

    fun d(name: String): Int = getElementIndex(name)

    fun e(): SerialKind = kind

    fun f(): Int = elementsCount

    fun g(index: Int): String = getElementName(index)

    fun h(index: Int): List<Annotation> = getElementAnnotations(index)

    fun i(index: Int): g_2 = of(getElementDescriptor(index))

    fun j(index: Int): Boolean = isElementOptional(index)

    companion object {
        /** The descriptor as a g_2: itself when it is one, else a view that forwards to it. */
        @JvmStatic
        fun of(descriptor: SerialDescriptor): g_2 = descriptor as? g_2 ?: Wrapped(descriptor)
    }

    /** Any kotlinx descriptor seen as a g_2; equal to the descriptor it wraps. */
    private class Wrapped(val descriptor: SerialDescriptor) : g_2, SerialDescriptor by descriptor {
        override fun equals(other: Any?): Boolean =
            descriptor == (if (other is Wrapped) other.descriptor else other)

        override fun hashCode(): Int = descriptor.hashCode()

        override fun toString(): String = descriptor.toString()
    }
}
