package analyticsevents

import events.Event
import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId
import outofrange.DalnoraIdSource

/**
 * Analytics event: A tracker shared with the user was added, with where it happened (source).
 */
data class SharedTagAddedEvent(
    override val timestamp: Date,
    val dalnoraId: DalnoraId,
    val source: DalnoraIdSource,
) : Event
