package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext

/**
 * A marker value, such as the empty slot marker n_2.a that s.M() returns for a slot that holds
 * nothing yet. Its companion holds the context key of the frame clock (the runtime's
 * MonotonicFrameClock, which the program's g_2 clocks stand for) and the referential equality
 * policy.
 */
class h_2(private val label: String) {
    constructor() : this("Empty")

    override fun toString(): String = label

    companion object {
        /** Context key under which the frame clock is found in a coroutine context. */
        @JvmField
        val Z: CoroutineContext.Key<MonotonicFrameClock> = MonotonicFrameClock.Key

        /** Policy that treats two values as equal only when they are the same instance. */
        @JvmField
        val l0: SnapshotMutationPolicy<Any?> = referentialEqualityPolicy()
    }
}
