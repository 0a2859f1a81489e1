package app.dalnora.actions

import app.devices.FlowDispatcher
import app.dalnora.info.DalnoraInfo
import app.ralbemex.DalnoraScanListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import net.dalnora.domain.dalnora.DalnoraId

class TrackerRequestFactory(
    val repository: DalnoraScanListener
) : request.RequestFactory {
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

    /**
     * The details of this id from the same request, re-emitted as the scan results change; emissions
     * without details (id not known) are skipped.
     */
    fun observeDalnora(dalnoraId: DalnoraId): Flow<DalnoraInfo> =
        createRequest(dalnoraId).filterIsInstance<DalnoraInfo>()

    /** The registry's current details of this id (the battery tutorial's one-shot read). */
    override fun findDalnora(dalnoraId: DalnoraId): DalnoraInfo? = repository.getScanResult(dalnoraId)
}
