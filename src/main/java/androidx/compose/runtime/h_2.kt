package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext

/**
 * A marker value, such as the empty slot marker n_2.a that s.M() returns for a slot that holds
 * nothing yet. Its companion holds the context key of the program's frame clock (g_2) and the
 * referential equality policy.
 */
class h_2(private val label: String) {
    constructor() : this("Empty")

    override fun toString(): String = label

    companion object {
        /** Context key under which a g_2 frame clock is found in a coroutine context. */
        @JvmField
        val Z: CoroutineContext.Key<g_2> = object : CoroutineContext.Key<g_2> {}

        /** Policy that treats two values as equal only when they are the same instance. */
        @JvmField
        val l0: SnapshotMutationPolicy<Any?> = referentialEqualityPolicy()
    }
}
