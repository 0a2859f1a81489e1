package androidx.lifecycle

/**
 * A MutableLiveData under its short name: [k] sets the value (main thread only) and [d] reads it.
 */
open class n0_2<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    /** Sets the value and dispatches it to active observers; must run on the main thread. */
    open fun k(value: T) {
        setValue(value)
    }

    /** The current value, or null if none was set. */
    fun d(): T? = getValue()
}
