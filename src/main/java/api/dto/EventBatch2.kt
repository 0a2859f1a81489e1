package api.dto

import kotlinx.serialization.Serializable

/**
 * events has no default, so decoding requires the key.
 */
@Serializable
class EventBatch2(
    val events: List<EventWithSerializer>
) : EventsRequest
