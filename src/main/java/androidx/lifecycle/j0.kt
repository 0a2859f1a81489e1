package androidx.lifecycle

/**
 * A LiveData under its short name: [d] reads the current value, [e] observes it for the lifetime
 * of an owner, [i] removes an observer. The mutable form is [n0_2].
 */
open class j0<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    /** The current value, or null if none was set. */
    open fun d(): T? = getValue()

    /** Delivers each value to [observer] while [owner] is at least started. */
    open fun e(owner: LifecycleOwner, observer: o0_2) {
        observe(owner) { value -> observer.a(value) }
    }

    /** Stops delivering values to [observer]. */
    fun i(observer: Observer<in T>) {
        removeObserver(observer)
    }
}
