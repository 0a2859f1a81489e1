package app.dalnora.ui

import com.google.android.play.core.appupdate.b_2
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.descriptors.mapSerialDescriptor
import kotlinx.serialization.descriptors.nullable

/**
 * Builders of the program's serializers (fo.b_2) around other serializers: C accepts null as well,
 * k serializes a list of elements, l a map. The forms written are those of the library's built-in
 * nullable, list and map serializers, so the generated serializers' descriptors stay compatible.
 */
object s {

    /** The serializer that also writes and reads null; one that already does is returned as it is. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> C(serializer: fo.b_2<T>): fo.b_2<T?> =
        if (serializer.d().isNullable) serializer as fo.b_2<T?> else NullableOf(serializer)

    /** The serializer of a list whose elements use element. */
    @JvmStatic
    fun <E> k(element: fo.b_2<E>): fo.b_2<List<E>> = ListOf(element)

    /** The serializer of a map with key for the keys and value for the values. */
    @JvmStatic
    fun <K, V> l(key: fo.b_2<K>, value: fo.b_2<V>): fo.b_2<Map<K, V>> = MapOf(key, value)

    /** Writes the value through serializer, or null. Equal when the wrapped serializers are. */
    private class NullableOf<T>(val serializer: fo.b_2<T>) : fo.b_2<T?> {
        private val descriptor: ho.g_2 = ho.g_2.of(serializer.d().nullable)

        override fun a(encoder: b_2, value: T?) {
            if (value == null) encoder.N() else encoder.P(serializer, value)
        }

        override fun b(decoder: io.c_2): T? = if (decoder.w()) serializer.b(decoder) else decoder.decodeNull()

        override fun d(): ho.g_2 = descriptor

        override fun equals(other: Any?): Boolean = other is NullableOf<*> && other.serializer == serializer

        override fun hashCode(): Int = serializer.hashCode()
    }

    /** A list as one structure whose element i is the list's item i. */
    private class ListOf<E>(val element: fo.b_2<E>) : fo.b_2<List<E>> {
        private val descriptor: ho.g_2 = ho.g_2.of(listSerialDescriptor(element.d()))

        override fun a(encoder: b_2, value: List<E>) {
            val output = encoder.p(descriptor)
            value.forEachIndexed { index, item -> output.O(descriptor, index, element, item) }
            output.a(descriptor)
        }

        @Suppress("UNCHECKED_CAST")
        override fun b(decoder: io.c_2): List<E> {
            val input = decoder.o(descriptor)
            val result = ArrayList<E>()
            while (true) {
                val index = input.y(descriptor)
                if (index == -1) break
                result.add(input.C(descriptor, index, element, null) as E)
            }
            input.a(descriptor)
            return result
        }

        override fun d(): ho.g_2 = descriptor
    }

    /** A map as one structure: element 2i is the key and 2i+1 the value of entry i. */
    private class MapOf<K, V>(val key: fo.b_2<K>, val value: fo.b_2<V>) : fo.b_2<Map<K, V>> {
        private val descriptor: ho.g_2 = ho.g_2.of(mapSerialDescriptor(key.d(), value.d()))

        override fun a(encoder: b_2, value: Map<K, V>) {
            val output = encoder.p(descriptor)
            var index = 0
            for ((k, v) in value) {
                output.O(descriptor, index++, key, k)
                output.O(descriptor, index++, this.value, v)
            }
            output.a(descriptor)
        }

        @Suppress("UNCHECKED_CAST")
        override fun b(decoder: io.c_2): Map<K, V> {
            val input = decoder.o(descriptor)
            val result = LinkedHashMap<K, V>()
            while (true) {
                val index = input.y(descriptor)
                if (index == -1) break
                val k = input.C(descriptor, index, key, null) as K
                // The value must follow its key; any other index is a malformed map.
                val valueIndex = input.y(descriptor)
                require(valueIndex == index + 1) {
                    "Value must follow key in a map, index for key: $index, returned index for value: $valueIndex"
                }
                result[k] = input.C(descriptor, valueIndex, value, result[k]) as V
            }
            input.a(descriptor)
            return result
        }

        override fun d(): ho.g_2 = descriptor
    }
}
