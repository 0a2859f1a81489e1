/*
 * Holds a target object and integer tag; complete() finishes the task inside the target with a
 * null result.
 */
package app.coroutines

import app.adapter.TaggedDispatcher as Holder
import app.async.Task as TaskImpl

class DispatchAdapter {
    @JvmField
    val target: Any
    val tag: Int

    constructor () {
        tag = 1
        target = Holder(2)
    }

    constructor (target: Any, tag: Int) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * The target must be a Holder whose payload is a TaskImpl, or the casts throw
     * ClassCastException.
     */
    fun complete() {
        ((target as Holder).payload as TaskImpl).setResult(null);
    }
}
