package app.flow

import app.dalnora.info.TrackerDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/** One-shot reads of a tracker request (TrackerRequestFactory.createRequest). */
object LocatedDeviceInfo {
    /** The request's first emission when it carries the tracker's details; null otherwise. */
    suspend fun fetch(request: Flow<Any?>): TrackerDetails? = request.firstOrNull() as? TrackerDetails
}
