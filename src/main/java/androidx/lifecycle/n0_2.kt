package androidx.lifecycle

/**
 * A MutableLiveData under its short name: [k] sets the value (main thread only), [j] posts it and [d]
 * reads it.
 */
open class n0_2<T> : j0<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    /** Sets the value and dispatches it to active observers; must run on the main thread. */
    open fun k(value: T) {
        setValue(value)
    }

    /** Posts the value to the main thread, where it is set as by [k]; callable from any thread. */
    open fun j(value: T) {
        postValue(value)
    }
}
