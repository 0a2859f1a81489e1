package app.tracker.alerts

import net.dalnora.domain.dalnora.DalnoraId

/**
 * Sent on the tracker events channel after a model reload for each chipolo that was marked to
 * notify; holds only the dalnoraId, compared by value.
 */
data class TrackerUpdatedEvent(
    val dalnoraId: DalnoraId,
)
