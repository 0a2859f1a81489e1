/*
 * Resolves a tracker id to its details and turns them into either an error result or a deferred
 * flow. observeLocation builds a request from the factory and fetches the details; when the face
 * is usable, it returns a kind-0 LocationFlow over the store's face stream, passing along itself
 * and the details.
 */
package app.coroutines.flow

import app.api.ApiError
import app.devices.FlowDispatcher
import app.api.ApiEvent
import app.flow.LocatedDeviceInfo
import app.flow.LookupResult
import app.dalnora.actions.TrackerRequestFactory
import app.dalnora.info.TrackerDetails
import app.repository.FaceLogoRepository as EventStore
import face.customize.FaceId
import net.dalnora.domain.dalnora.DalnoraId

class TrackerLocationSource(val repository: TrackerRequestFactory,
        val store: EventStore
) {
    suspend fun observeLocation(id: DalnoraId): Any {
        val request: FlowDispatcher = this.repository.createRequest(id)
        val details: TrackerDetails? = LocatedDeviceInfo.fetch(request)
        if (details == null) {
            return LookupResult(ApiError(ApiEvent.DALNORA), 7)
        }
        val details2 = details
        val face: FaceId? = details2.faceId
        // A default face gives an error built from the details instead of a flow.
        if (face == FaceId.DEFAULT) {
            return LookupResult(ApiError(com.bumptech.glide.d_2.t(details2)), 7)
        }
        return LocationFlow(this.store.observeFace(face), this, details2, 0)
    }
}
