package io

import kotlinx.serialization.encoding.CompositeDecoder

/**
 * Reads the elements of one structure (returned by the decoder when a structure begins): a
 * kotlinx [CompositeDecoder] under the short names the program calls. y gives the index of the
 * next element or -1 at the end, the typed readers read the element at index, and a ends the
 * structure.
 */
interface a_2 : CompositeDecoder {
    /** Index of the next element, or -1 when all elements were read. */
    fun y(descriptor: ho.g_2): Int = decodeElementIndex(descriptor)

    fun r(descriptor: ho.g_2, index: Int): Boolean = decodeBooleanElement(descriptor, index)

    fun f(descriptor: ho.g_2, index: Int): Int = decodeIntElement(descriptor, index)

    fun x(descriptor: ho.g_2, index: Int): Long = decodeLongElement(descriptor, index)

    fun h(descriptor: ho.g_2, index: Int): Short = decodeShortElement(descriptor, index)

    fun H(descriptor: ho.g_2, index: Int): Byte = decodeByteElement(descriptor, index)

    fun z(descriptor: ho.g_2, index: Int): Double = decodeDoubleElement(descriptor, index)

    fun j(descriptor: ho.g_2, index: Int): String = decodeStringElement(descriptor, index)

    /** Reads the element through deserializer; previous is the value read for it before, if any. */
    fun C(descriptor: ho.g_2, index: Int, deserializer: fo.a_2<*>, previous: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val strategy = c_2.strategy(deserializer as fo.a_2<Any?>)
        return decodeSerializableElement(descriptor, index, strategy, previous)
    }

    /** As C, for an element that may be null. */
    fun i(descriptor: ho.g_2, index: Int, deserializer: fo.a_2<*>, previous: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val strategy = c_2.strategy(deserializer as fo.a_2<Any>)
        return decodeNullableSerializableElement(descriptor, index, strategy, previous)
    }

    /** Ends the structure. */
    fun a(descriptor: ho.g_2) = endStructure(descriptor)

    companion object {
        /** The element reader as an a_2: itself when it is one, else a view that forwards to it. */
        @JvmStatic
        fun of(decoder: CompositeDecoder): a_2 = decoder as? a_2 ?: Wrapped(decoder)
    }

    /** Any kotlinx element reader seen as an a_2. */
    private class Wrapped(val decoder: CompositeDecoder) : a_2, CompositeDecoder by decoder
}
