package androidx.lifecycle

/**
 * Observer that hands each value to [function].
 */
class h1_2(@JvmField val function: (Any?) -> Any?) : o0_2 {
    override fun a(value: Any?) {
        function(value)
    }
}
