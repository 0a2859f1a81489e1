package io

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

/**
 * The decoder that serializers read from: a kotlinx [Decoder] under the short names the program
 * calls. o begins the structure described by descriptor and returns the reader of its elements;
 * w tells whether the next value is not null. Single values are read with the Decoder's own
 * decodeInt, decodeLong, decodeString and so on.
 */
interface c_2 : Decoder {
    fun o(descriptor: ho.g_2): a_2 = a_2.of(beginStructure(descriptor))

    fun w(): Boolean = decodeNotNullMark()

    companion object {
        /** The decoder as a c_2: itself when it is one, else a view that forwards to it. */
        @JvmStatic
        fun of(decoder: Decoder): c_2 = decoder as? c_2 ?: Wrapped(decoder)

        /** The program's reading strategy seen as a kotlinx one, for kotlinx decoders. */
        @JvmStatic
        fun <T> strategy(deserializer: fo.a_2<T>): DeserializationStrategy<T> =
            object : DeserializationStrategy<T> {
                override val descriptor: SerialDescriptor get() = deserializer.d()

                override fun deserialize(decoder: Decoder): T = deserializer.b(of(decoder))
            }
    }

    /** Any kotlinx decoder seen as a c_2. */
    private class Wrapped(val decoder: Decoder) : c_2, Decoder by decoder
}
