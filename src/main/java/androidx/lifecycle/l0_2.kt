package androidx.lifecycle

/**
 * One source of a switching live value ([m0_2] of kind 0): while plugged it observes [X] and hands
 * each new value of it to [Y]. A value already handed on is not handed on again when the source is
 * plugged anew.
 */
class l0_2(@JvmField val X: j0<*>, @JvmField val Y: o0_2) : Observer<Any?> {
    /** The version of [X] last handed on; -1 before the first. */
    private var version = -1

    /** Starts observing the source. */
    fun plug() {
        @Suppress("UNCHECKED_CAST")
        (X as j0<Any?>).observeForever(this)
    }

    /** Stops observing the source. */
    fun unplug() {
        X.removeObserver(this)
    }

    override fun onChanged(value: Any?) {
        val current = X.getVersion()
        if (version != current) {
            version = current
            Y.a(value)
        }
    }
}
