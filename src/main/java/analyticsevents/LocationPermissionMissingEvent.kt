package analyticsevents

import events.Event
import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId
import outofrange.DalnoraIdSource

/**
 * Analytics event: A tracker was added while location permission was missing, with where it happened (source).
 */
data class LocationPermissionMissingEvent(
    override val timestamp: Date,
    val dalnoraId: DalnoraId,
    val source: DalnoraIdSource,
) : Event
