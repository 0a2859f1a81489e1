package chipolostate

import kotlin.coroutines.Continuation

/**
 * Hands each list of chipolos (the current list, then every update) to [monitor], so it keeps a
 * state for exactly the account's chipolos. [completion] is the continuation of the compiled
 * lambda; callers pass null.
 */
class DalnoraListCollector(
    val monitor: InteractiveStateMonitor,
    val completion: Continuation<Any?>?,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(value: Any?): Any? {
        monitor.onDalnoraListChanged((value as? Collection<*>) ?: emptyList<Any?>())
        return Unit
    }
}
