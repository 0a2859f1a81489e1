package sn

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector of the program's flows: [q] receives each value in turn and may suspend. It is also
 * a coroutine-library FlowCollector, so it can collect any Flow directly.
 */
interface j_2<in T> : FlowCollector<T> {
    suspend fun q(value: T)

    override suspend fun emit(value: T) = q(value)
}
