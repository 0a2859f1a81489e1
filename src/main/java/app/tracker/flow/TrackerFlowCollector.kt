package app.tracker.flow

import app.dalnora.info.DalnoraDetails

/**
 * Takes each state of a tracker as its details; [handleTrackerState] suspends, so its resumption
 * frames (ItemLoadContinuation, RepositoryContinuation) call back into it with null and themselves.
 */
interface TrackerFlowCollector {
    suspend fun handleTrackerState(details: DalnoraDetails?): Any?
}
