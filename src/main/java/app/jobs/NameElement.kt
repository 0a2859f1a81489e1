package app.jobs

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * A name for a coroutine, kept in its context for debugging output.
 */
class NameElement(val name: String) : AbstractCoroutineContextElement(INSTANCE) {

    /** Key of the element in a coroutine context. */
    companion object INSTANCE : CoroutineContext.Key<NameElement>

    override fun equals(other: Any?): Boolean = other is NameElement && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "CoroutineName($name)"
}
