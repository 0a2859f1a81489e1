package sn

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A hot flow the program publishes to and collects like any shared flow. [j] offers a value
 * without suspending, as tryEmit does: with a DROP_OLDEST buffer it always succeeds.
 */
interface d1_2<T> : MutableSharedFlow<T> {
    fun j(value: T): Boolean = tryEmit(value)
}
