package androidx.lifecycle

/**
 * A MutableLiveData under its short name: [k] sets the value (main thread only) and [d] reads it.
 */
open class n0_2<T> : j0<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    /** Sets the value and dispatches it to active observers; must run on the main thread. */
    open fun k(value: T) {
        setValue(value)
    }
}
