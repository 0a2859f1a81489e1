package androidx.lifecycle

/**
 * Observer of a live value: [a] receives each new value.
 */
interface o0_2 {
    fun a(value: Any?)
}
