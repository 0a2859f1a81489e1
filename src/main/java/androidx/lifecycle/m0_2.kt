package androidx.lifecycle

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A live value built with a kind tag. Kind 1 is a one-shot event: each value set with [k] reaches
 * the observers added with [e] once, then the pending flag in [m] is cleared. Kind 0 is the
 * switching form, whose [m] holds the observed sources (source to its [l0_2]), added with [l].
 */
open class m0_2<T>(val kind: Int) : n0_2<T>() {
    /** Kind 1: the pending flag (AtomicBoolean). Kind 0: the sources being observed. */
    @JvmField
    val m: Any = if (kind == 1) AtomicBoolean(false) else LinkedHashMap<j0<*>, l0_2>()

    override fun k(value: T) {
        if (kind == 1) {
            (m as AtomicBoolean).set(true)
        }
        super.k(value)
    }

    override fun j(value: T) {
        if (kind == 1) {
            (m as AtomicBoolean).set(true)
        }
        super.j(value)
    }

    /** Delivers values to observer while owner is at least started; kind 1 delivers each once. */
    override fun e(owner: LifecycleOwner, observer: o0_2) {
        observe(owner) { value ->
            if (kind != 1 || (m as AtomicBoolean).compareAndSet(true, false)) {
                observer.a(value)
            }
        }
    }

    /**
     * Kind 0: starts following [source]. While this value has active observers, each new value of
     * the source goes to [observer]. Adding a source again with the same observer changes nothing;
     * with another observer it throws IllegalArgumentException.
     */
    open fun l(source: j0<*>, observer: o0_2) {
        @Suppress("UNCHECKED_CAST")
        val sources = m as MutableMap<j0<*>, l0_2>
        val added = l0_2(source, observer)
        val existing = sources.putIfAbsent(source, added)
        if (existing != null) {
            if (existing.Y !== observer) {
                throw IllegalArgumentException("This source was already added with the different observer")
            }
            return
        }
        if (hasActiveObservers()) {
            added.plug()
        }
    }

    override fun onActive() {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            for (source in (m as Map<j0<*>, l0_2>).values) {
                source.plug()
            }
        }
    }

    override fun onInactive() {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            for (source in (m as Map<j0<*>, l0_2>).values) {
                source.unplug()
            }
        }
    }
}
