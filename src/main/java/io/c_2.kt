package io

/**
 * The decoder that serializers read from: o begins the structure described by descriptor and
 * returns the reader of its elements; w tells whether the next value is not null.
 */
interface c_2 {
    fun o(descriptor: ho.g_2): a_2

    fun w(): Boolean
}
