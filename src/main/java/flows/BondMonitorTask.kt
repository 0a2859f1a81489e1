package flows

import app.bonding.BondStateTracker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import sharing.MergedFlowCollector

/**
 * A job MainApplication launches on the app scope at start; [kind] selects which:
 * - 29: follows the bond monitor's bond-state changes of the tracked Dalnoras and hands each
 *   (id, state) pair to MergedFlowCollector kind 6, which marks a Dalnora that lost its required
 *   bond as unusable ([queryInteractor] finds it, [sessionStore] tells whether this phone owns it,
 *   [commandsInteractor] marks it). Runs while the app scope lives.
 * [completion] is the continuation of the launch (callers pass null). pn.a0_2.z calls it with the
 * scope and the continuation.
 */
class BondMonitorTask(
    val bondMonitor: Any?,
    val queryInteractor: Any?,
    val sessionStore: Any?,
    val commandsInteractor: Any?,
    val completion: Continuation<Any?>?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return suspend { run() }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun run() {
        when (kind) {
            29 -> (bondMonitor as BondStateTracker).bondEvents.collect(
                MergedFlowCollector(queryInteractor, sessionStore, commandsInteractor, 6),
            )
            else -> throw AssertionError(kind)
        }
    }
}
