package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Builders and terminal operations for the view models' state flows.
 */
object EventFlowFactory {

    /**
     * A new mutable state holding initialValue.
     */
    @JvmStatic
    fun create(initialValue: Any?): MutableRingState = MutableRingState(initialValue)

    /**
     * Suspends until flow emits, and returns its first value.
     */
    @JvmStatic
    suspend fun awaitFirst(flow: Flow<*>): Any? = flow.first()
}
