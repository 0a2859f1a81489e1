package fo

/**
 * Serializer of values of type T in both directions: a writes value to the encoder, and the
 * reading side (b, d) comes from a_2.
 */
interface b_2<T> : a_2<T> {
    fun a(encoder: com.google.android.play.core.appupdate.b_2, value: T)
}
