package fo

/**
 * Reads a value of type T: b decodes one value from the decoder, d is the descriptor of the
 * encoded form. Serializers (b_2) are deserialization strategies too.
 */
interface a_2<T> {
    fun b(decoder: io.c_2): T

    fun d(): ho.g_2
}
