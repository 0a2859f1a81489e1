package androidx.lifecycle

/**
 * Value handler chosen by [kind]. Kind 0 forwards each value it receives to the switching live
 * value [target] (an [m0_2]) as its new value.
 */
class g1_2(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as m0_2<Any?>).k(value)
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
