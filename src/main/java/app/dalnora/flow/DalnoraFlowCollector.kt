package app.dalnora.flow

import app.dalnora.info.DalnoraDetails
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a dalnora's details from its flow; [updateStatus] takes the list of events loaded for
 * it. Both are suspending, so their resumption frames call back into them.
 */
interface DalnoraFlowCollector : FlowCollector<DalnoraDetails?> {
    suspend fun updateStatus(events: List<Any?>?): Any?
}
