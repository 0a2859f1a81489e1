package io

/**
 * Reads the elements of one structure (returned by the decoder when a structure begins): y gives
 * the index of the next element or -1 at the end, the typed readers read the element at index,
 * and a ends the structure.
 */
interface a_2 {
    /** Index of the next element, or -1 when all elements were read. */
    fun y(descriptor: ho.g_2): Int

    fun f(descriptor: ho.g_2, index: Int): Int

    fun x(descriptor: ho.g_2, index: Int): Long

    fun h(descriptor: ho.g_2, index: Int): Short

    fun H(descriptor: ho.g_2, index: Int): Byte

    fun z(descriptor: ho.g_2, index: Int): Double

    fun j(descriptor: ho.g_2, index: Int): String

    /** Reads the element through deserializer; previous is the value read for it before, if any. */
    fun C(descriptor: ho.g_2, index: Int, deserializer: fo.a_2<*>, previous: Any?): Any?

    /** As C, for an element that may be null. */
    fun i(descriptor: ho.g_2, index: Int, deserializer: fo.a_2<*>, previous: Any?): Any?

    /** Ends the structure. */
    fun a(descriptor: ho.g_2)
}
