package connection

/**
 * Passes its state on to a collector; [collectState] suspends, so its resumption frame
 * (FlowContinuation) calls back into it with null and itself.
 */
interface StateNotifier {
    suspend fun collectState(collector: Any?): Any?
}
