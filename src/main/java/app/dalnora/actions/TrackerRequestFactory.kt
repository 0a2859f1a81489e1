package app.dalnora.actions

import app.devices.FlowDispatcher
import app.tracker.TrackerScanListener
import net.dalnora.domain.dalnora.DalnoraId

class TrackerRequestFactory(
    val repository: TrackerScanListener
) {
    /**
     * Each call builds a new FlowDispatcher from the current scanResults for this id; nothing is
     * cached.
     */
    fun createRequest(dalnoraId: DalnoraId): FlowDispatcher {
        val request = FlowDispatcher(
            18,
            repository.scanResults,
            dalnoraId
        )
        return request
    }
}
