package androidx.lifecycle

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A live value built with a kind tag. Kind 1 is a one-shot event: each value set with [k] reaches
 * the observers added with [e] once, then the pending flag in [m] is cleared. Kind 0 is the
 * switching form, whose [m] holds the observed sources.
 */
open class m0_2<T>(val kind: Int) : n0_2<T>() {
    /** Kind 1: the pending flag (AtomicBoolean). Kind 0: the sources being observed. */
    @JvmField
    val m: Any = if (kind == 1) AtomicBoolean(false) else LinkedHashMap<Any?, Any?>()

    override fun k(value: T) {
        if (kind == 1) {
            (m as AtomicBoolean).set(true)
        }
        super.k(value)
    }

    /** Delivers values to observer while owner is at least started; kind 1 delivers each once. */
    fun e(owner: LifecycleOwner, observer: o0_2) {
        observe(owner) { value ->
            if (kind != 1 || (m as AtomicBoolean).compareAndSet(true, false)) {
                observer.a(value)
            }
        }
    }
}
