package outofrange

import app.dalnora.info.DalnoraDetails
import app.map.MapConfigRequest
import net.dalnora.domain.dalnora.DalnoraId

/** Shown on the map: it has a last known location (MapLocatable: null when never located). */
internal val DalnoraDetails.showOnMap: Boolean
    get() = location != null

/** Taken over from this phone (moved to another phone or out of the finder network): unusable here. */
internal val DalnoraDetails.isDalnoraStolen: Boolean
    get() = unusableState != null

/** The last known location. */
internal val DalnoraDetails.lastLocation: MapConfigRequest?
    get() = location

/** The last sighting is still valid: there is one. */
internal val DalnoraDetails.isLastSeenValidAtAppStart: Boolean
    get() = lastSeenAt != null

/** The id of a dalnora that has one (every stored dalnora); throws for one without. */
internal val DalnoraDetails.safeId: DalnoraId
    get() = id!!
