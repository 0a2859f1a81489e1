package chipolostate

import kotlin.coroutines.Continuation

/**
 * Hands each change of the phone's interactive state (a Boolean from the device's
 * interactive-state receiver) to [monitor]. The application runs it for every value of that flow
 * (FlowOperator kind 12, onEach). [completion] is the continuation of the compiled lambda;
 * callers pass null. [dalnoraQueryInteractor] gives the chipolos the state applies to.
 */
class InteractiveStateCollector(
    val monitor: InteractiveStateMonitor,
    val completion: Continuation<Any?>?,
    val dalnoraQueryInteractor: Any?,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(value: Any?): Any? {
        monitor.onInteractiveStateChanged(value as Boolean)
        return Unit
    }
}
